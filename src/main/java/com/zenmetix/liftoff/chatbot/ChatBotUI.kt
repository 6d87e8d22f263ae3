package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.action.AdaptiveCardAction
import com.zenmetix.componenthub.action.ButtonAction
import com.zenmetix.componenthub.action.ListCardAction
import com.zenmetix.componenthub.action.ProductCardAction
import com.zenmetix.componenthub.action.RowAction
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.typingBubbleCornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.typingBubbleTopPadding
import com.zenmetix.liftoff.chatbot.ui.theme.typingIndicatorPadding
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatbot.util.DeepLinkUtils
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.compose.DefaultMessageLoadingAnimation
import com.zenmetix.liftoff.chatui.model.CUIAvatar
import com.zenmetix.liftoff.chatui.model.CUIComponentFeedback
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIContentModel

class ChatBotUI(
    private val context: ComponentActivity,
    private val chatBotManager: ChatBotManager,
    private val chatMessageSendRequest: (ChatMessageSendRequest) -> Unit
) {
    private val agentTypingHelper by lazy { AgentTypingHelper() }
    private val sessionActive = mutableStateOf(false)
    private val deepLinkLaunched = mutableStateOf(false)
    private val chatVisible = mutableStateOf(false)
    private val formVisible = mutableStateOf(false)
    val chatLayout = RelativeLayout(context)


    /**
     * Updates the error state of the messages and files whose sending failed or was retried.
     */
    @Composable
    fun SenderErrorHandler() {
        // This runs on every recomposition and repaints the error state of each message still
        // listed as failed.
        for (messageId in ChatUtils.chatBotSession.failedMessageIds) {
            ChatUI.findComponent(messageId)?.content?.let { it.errorState.hasError.value = true }
                ?: { ChatUtils.chatBotSession.failedMessageIds.remove(messageId) }
        }
        for (fileUri in ChatUtils.chatBotSession.failedFileUris) {
            ChatUtils.chatBotSession.fileMessageIds[fileUri]?.let { messageId ->
                ChatUI.findComponent(messageId)?.content?.let { it.errorState.hasError.value = true }
            } ?: { ChatUtils.chatBotSession.failedFileUris.remove(fileUri) }
        }
        for (messageId in ChatUtils.chatBotSession.resentMessageIds) {
            ChatUI.findComponent(messageId)?.content?.let {
                it.errorState.hasError.value = false
                // Once the resent message is on screen, it is dropped from the sending and retry
                // sets so it is not handled again.
                ChatUtils.chatBotSession.sendingMessageIds.remove(messageId)
                ChatUtils.chatBotSession.retryMessageIds.remove(messageId)
            } ?: { chatBotManager.retryMessage(messageId) }
        }
        for (fileUri in ChatUtils.chatBotSession.resentFileUris) {
            ChatUtils.chatBotSession.fileMessageIds[fileUri]?.let { messageId ->
                ChatUI.findComponent(messageId)?.content?.let {
                    it.errorState.hasError.value = false
                    // Once the resent file's message is on screen, the file is cleared from the
                    // sending and retry sets.
                    deleteFileUri(fileUri)
                } ?: { chatBotManager.retryFileUpload(fileUri) }
            }
        }
    }

    /**
     * Creates a [CUIComponentModel] for a [ChatBotUIModel] that carries no component.
     */
    fun createCUINonComponent(model: ChatBotUIModel): CUIComponentModel {
        val message = model.message
        val tag = when {
            model.isTyping -> "TYPING"
            model.isInQueue -> "Queue"
            // The first matching condition wins, so a typing model is tagged "TYPING" even when it
            // is also queued, carries a secure form or contains a connection message. The
            // connection check matches both the English and the Spanish greeting.
            message.contains("You are connected") || message.contains("Est\u00e1s conectado") -> "AGENT_CONNECTED"
            model.secureForm != null -> "SECURE_FORM"
            model.requestType == "Request" -> "GET_CODE"
            else -> "bot"
        }
        val componentType = model.componentType
        // valueOf throws IllegalArgumentException when componentType is not the exact name of a
        // CUIComponentType constant.
        val itemType = CUIComponentType.valueOf(componentType)
        val formList = model.formList
        val header: (@Composable () -> Unit)? =
            if (model.isIncoming && message.isNotEmpty() && componentType != CUIComponentType.MODAL.name &&
                componentType != CUIComponentType.AGENT.name && formList == null && model.tag.isNullOrEmpty()
            ) {
                { ChatMessageHeader(model) }
            } else {
                null
            }
        // Agent components get an avatar only while they show typing; modal and form messages
        // never get one.
        val avatar = if (model.isIncoming && formList == null && componentType != CUIComponentType.MODAL.name &&
            (componentType != CUIComponentType.AGENT.name || model.isTyping)
        ) createAvatar() else null
        return CUIComponentModel(
            model.id, itemType, tag, CUIContentModel(
                feedback = CUIComponentFeedback(
                    ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    hapticFeedbackType = HapticFeedbackType.a()
                ),
                avatar = avatar,
                isTyping = model.isTyping,
                isTemporary = model.isTyping,
                errorContent = { ChatMessageError() },
                header = header,
                content = { ChatMessageBody(model, this) }
            )
        )
    }

    /**
     * Starts the deep link activity when it can be handled, otherwise hands the url to the session.
     */
    fun openDeepLink(intent: Intent, url: String) {
        if (DeepLinkUtils.canHandle(context, intent)) {
            // The flag is set before the activity starts, so it already holds when this screen
            // pauses.
            deepLinkLaunched.value = true
            context.startActivity(intent)
        } else {
            // Only urls with no activity to handle them are passed to the session.
            ChatUtils.chatBotSession.openUrl(url)
        }
    }

    /**
     * Ends the chat session: clears the conversation, tracks the end of the chat, optionally navigates back,
     * disconnects the socket and starts a fresh session.
     */
    @Composable
    fun EndChatSession(stateRestore: Boolean = true) {
        ChatUI.ClearConversation()
        ChatUtils.isAgentConnected = false
        // These flags are reset so the next chat tracks its start and engagement again.
        ChatEventHelper.hasTrackedStart = false
        ChatEventHelper.hasTrackedEngagement = false
        ChatEventHelper.track(ChatEvent.ChatEndedEvent(
            ChatUtils.config().storeDetails.storeId,
            ChatUtils.chatContext.chatId,
            ChatUtils.binToken,
            ChatUtils.config().agentDetails.agentId,
            ChatUtils.config().agentDetails.agentGroup
        ))
        ChatEventHelper.track(ChatEvent.ChatDevlyticsEvent("chat_end", "info", ChatBot.devlyticsData()))

        // Back navigation happens before the owner, socket and session are torn down.
        if (stateRestore) {
            context.onBackPressedDispatcher.onBackPressed()
        }
        ChatBot.owners.remove(context)
        ChatBot.isChatActive = false
        ChatUtils.socketCore?.disconnect()
        ChatUtils.socketCore = null
        // Replacing the session drops every failed, resent, sending and retry set of the ended
        // chat.
        ChatUtils.session = ChatBotSession()
        // The inactive event is tracked last, after the socket is gone and a fresh session is in
        // place.
        ChatEventHelper.track(ChatEvent.ChatInactiveEvent)
    }

    /**
     * Creates a [CUIComponentModel] for a given [ChatBotUIModel] and its [Component].
     */
    fun createCUIComponent(
        chatBotUIModel: ChatBotUIModel,
        chatBot: Component,
        stateBaseline: Boolean
    ): CUIComponentModel {
        val componentType = chatBotUIModel.componentType
        val itemType = CUIComponentType.valueOf(componentType)
        // Each component gets its own visibility state, starting from stateBaseline.
        val isVisible = mutableStateOf(stateBaseline)
        val chatAnim = chatBotUIModel.message
        val header: (@Composable () -> Unit)? =
            if (chatBotUIModel.isIncoming && chatAnim.isNotEmpty() && componentType != CUIComponentType.AGENT.name) {
                { ChatMessageHeader(chatBotUIModel) }
            } else {
                null
            }
        // Unlike createCUINonComponent, the avatar here depends only on the message being incoming
        // and non-empty, whatever the component type.
        val avatar = if (chatBotUIModel.isIncoming && chatAnim.isNotEmpty()) createAvatar() else null
        return CUIComponentModel(
            chatBotUIModel.id, itemType, chatBotUIModel.tag ?: "bot", CUIContentModel(
                feedback = CUIComponentFeedback(
                    ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    hapticFeedbackType = HapticFeedbackType.a()
                ),
                avatar = avatar,
                errorContent = { ChatMessageError() },
                header = header,
                content = { ChatComponentBody(chatBotUIModel, chatBot, this) }
            ), visible = isVisible)
    }

    /**
     * Creates a [CUIAvatar]: the connected agent's initial, otherwise the owner's avatar icon.
     */
    fun createAvatar(): CUIAvatar {
        return if (ChatUtils.isAgentConnected) {
            val name = ChatUtils.config().agentDetails.agentName
            // A null agent name gives empty avatar text. Otherwise first() needs at least one
            // character, and only that character is shown, upper-cased.
            val avatarText = name?.let { it.first().uppercase() } ?: ""
            CUIAvatar(avatarText = avatarText)
        } else {
            CUIAvatar(
                avatarIcon = (context as? ChatOwner)?.getChatAvatarIdentifier(ChatUtils.chatBotSession.avatarVariant == "variant")
            )
        }
    }

    /**
     * Show and stop the "Agent is typing" message.
     */
    class AgentTypingHelper {
        var isMessageOnScreen = false

        @Composable
        fun ShowAgentTyping() {
            Box(
                modifier = Modifier
                    .A()
                    .padding(top = typingBubbleTopPadding)
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(typingBubbleCornerRadius)
                    )
            ) {
                DefaultMessageLoadingAnimation(
                    modifier = Modifier.align(Alignment.Center).padding(typingIndicatorPadding)
                )
            }
            ChatUI.ScrollToLatestMessage()
            // The flag is set only after the bubble is composed and the list is scrolled to it.
            isMessageOnScreen = true
        }

        @Composable
        fun StopAgentTyping() {
            ChatUI.lastComponent()?.let {
                // Only a trailing typing bubble is removed. Any other last component stays, and
                // the conversation is refreshed either way.
                if (it.tag == "TYPING") {
                    ChatUI.RemoveComponent(it)
                }
            }
            ChatUI.RefreshConversation()
            isMessageOnScreen = false
        }
    }

    /**
     * Performs the action of a tapped/clicked component: sends a chat message or opens a deep link.
     * @param chatMessageSendRequest The callback to send message
     * @param deeplinkAction The callback to trigger deeplink
     */
    class ChatActionHandler(
        private val chatMessageSendRequest: (ChatMessageSendRequest) -> Unit,
        private val deeplinkAction: (String) -> Unit
    ) :
        ActionHandler {


        override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) {
            if (action is AdaptiveCardAction) {
                val adaptiveCardData = action.adaptiveCardData
                val adaptiveCardDataPlaceholder =
                    adaptiveCardData?.uiDataJson?.let { ChatUtils.jsonParser().a(UIData::class.java).fromJson(it) }
                val clickableType =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "CLICKABLE_TYPE" }?.value
                val isSeasonalDeal =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "seasonalAnalytics" }?.value
                // toString() on a null value gives "null", so only a value whose string form is
                // exactly "yes" is tracked.
                if (isSeasonalDeal.toString() == "yes") {
                    ChatEventHelper.track(ChatEvent.ChatSeasonalDealEvent(adaptiveCardData?.text.toString()))
                }
                val shouldCloseChat =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "SHOULD_CLOSE_CHAT" }?.value == true
                if (shouldCloseChat) ChatUtils.disconnectReason = "TEXT_SESSION_DISCONNECT"
                // Any other clickable type, including null, sends nothing and opens nothing.
                // Analytics and the disconnect reason above still apply.
                when (clickableType) {
                    "TEXT" -> {
                        chatMessageSendRequest(
                            ChatMessageSendRequest(
                                System.currentTimeMillis(),
                                adaptiveCardData?.text.toString(),
                                adaptiveCardDataPlaceholder
                            )
                        )

                    }

                    "HYPERLINK" -> {
                        // The acknowledgement is sent only when the card has content, but the HREF
                        // deep link below is opened either way.
                        if (adaptiveCardDataPlaceholder?.content != null) {
                            chatMessageSendRequest(
                                ChatMessageSendRequest(
                                    System.currentTimeMillis(),
                                    adaptiveCardData?.text.toString(),
                                    adaptiveCardDataPlaceholder,
                                    "CLICKABLE_HYPERLINK_ACK"
                                )
                            )
                        }
                        (adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "HREF" }?.value as? String)?.let {
                            deeplinkAction(it)
                        }
                    }


                    "TEXT_HYPERLINK" -> {
                        // This case always sends the acknowledgement first and then opens the HREF
                        // deep link.
                        chatMessageSendRequest(
                            ChatMessageSendRequest(
                                System.currentTimeMillis(),
                                adaptiveCardData?.text.toString(),
                                adaptiveCardDataPlaceholder,
                                "CLICKABLE_TEXT_HYPERLINK_ACK"
                            )
                        )
                        (adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "HREF" }?.value as? String)?.let {
                            deeplinkAction(it)
                        }
                    }
                }


            } else if (action is RowAction) {
                val rowData = action.rowData
                val deeplink = rowData?.deeplink ?: ""
                // An absent or empty row deep link does nothing.
                if (deeplink.isNotEmpty()) {
                    deeplinkAction(deeplink)
                }
            } else if (action is ButtonAction) {
                val buttonData = action.buttonData
                val deeplink = buttonData?.deeplink ?: ""
                val responsePayload = buttonData?.payload
                val eventString = buttonData?.text.toString()
                // A button with a deep link only navigates. Only a button without one sends its
                // text and parsed payload as a message.
                if (deeplink.isNotEmpty()) {
                    deeplinkAction(deeplink)
                } else {
                    chatMessageSendRequest(
                        ChatMessageSendRequest(
                            System.currentTimeMillis(),
                            eventString,
                            responsePayload?.let {
                                ChatUtils.jsonParser().a(UIData::class.java).fromJson(it)
                            }
                        )
                    )
                }
            } else if (action is ProductCardAction) {
                val productCardData = action.productCardData
                val deeplink = productCardData?.deeplink
                deeplink?.let { deeplinkAction(it) }
            } else if (action is ListCardAction) {
                // Order-link tracking happens only for authenticated users whose deep link
                // contains "/orders". The link is opened in every case.
                if (ChatUtils.config().isAuthenticated) {
                    val listCardData = action.listCardData
                    val listCardDeeplink = listCardData?.deeplink ?: ""
                    if (listCardDeeplink.contains("/orders")) {
                        val orderId = action.listCardData?.info?.orderNumber ?: ""
                        // With order number 123 this gives "luca:order_status:bot_link:na:123". A
                        // missing number leaves the string ending in a colon.
                        val trackUrl = "luca:order_status:bot_link:na:$orderId"
                        val binToken = ChatUtils.binToken
                        val storeId = ChatUtils.config().storeDetails.storeId
                        ChatEventHelper.track(ChatEvent.ChatOrderFormLinkClick(trackUrl, binToken, storeId))
                    }
                }
                // This call is always made, with an empty string when the list card has no deep
                // link.
                deeplinkAction(action.listCardData?.deeplink ?: "")

            }
        }
    }

    companion object {

        fun deleteFileUri(fileUri: Uri) {
            // Both sets are cleared, so the file is neither shown as sending nor queued for retry.
            ChatUtils.chatBotSession.sendingFileUris.remove(fileUri)
            ChatUtils.chatBotSession.retryFileUris.remove(fileUri)
        }


    }
}
