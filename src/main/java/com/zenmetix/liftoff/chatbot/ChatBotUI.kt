package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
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
import com.zenmetix.liftoff.chatbot.model.ui.MinimizedContainerConfigs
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
import com.zenmetix.liftoff.chatui.model.CUIErrorContentModel

class ChatBotUI(
    val activity: ComponentActivity,
    val chatBotManager: ChatBotManager,
    val chatMessageSendCallback: (ChatMessageSendRequest) -> Unit
) {
    internal val agentTypingHelper = mutableStateOf(AgentTypingHelper())
    internal val sessionActive = mutableStateOf(false)
    internal val deepLinkLaunched = mutableStateOf(false)
    internal val chatVisible = mutableStateOf(false)
    internal val formVisible = mutableStateOf(false)
    val chatLayout = RelativeLayout(activity)

    /** Draws the chat window over the owner activity's content, its configs placing the minimized button. */
    fun initiateChatBotUI(configs: MinimizedContainerConfigs?) {
        chatLayout.addView(ComposeView(activity).apply {
            setContent { InitiateChatBotUIContent(this@ChatBotUI, configs ?: MinimizedContainerConfigs())() }
        })
        activity.addContentView(chatLayout, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }


    /**
     * Updates the error state of the messages and files whose sending failed or was retried.
     */
    @Composable
    fun handleSenderErrors() {
        // This runs on every recomposition and repaints the error state of each message still
        // listed as failed.
        for (messageId in ChatUtils.chatBotSession.failedMessageIds.toList()) {
            ChatUI.findComponentById(messageId)?.cuiContentModel?.let { it.errorCUIContentModel.hasError.value = true }
                ?: ChatUtils.chatBotSession.failedMessageIds.remove(messageId)
        }
        for (fileUri in ChatUtils.chatBotSession.failedFileUris.toList()) {
            ChatUtils.chatBotSession.fileMessageIds[fileUri]?.let { messageId ->
                ChatUI.findComponentById(messageId)?.cuiContentModel?.let { it.errorCUIContentModel.hasError.value = true }
            } ?: ChatUtils.chatBotSession.failedFileUris.remove(fileUri)
        }
        for (messageId in ChatUtils.chatBotSession.resentMessageIds.toList()) {
            ChatUI.findComponentById(messageId)?.cuiContentModel?.let {
                it.errorCUIContentModel.hasError.value = false
                // Once the resent message is on screen, it is dropped from the sending and retry
                // sets so it is not handled again.
                ChatUtils.chatBotSession.sendingMessageIds.remove(messageId)
                ChatUtils.chatBotSession.retryMessageIds.remove(messageId)
            } ?: chatBotManager.retryMessage(messageId)
        }
        for (fileUri in ChatUtils.chatBotSession.resentFileUris.toList()) {
            ChatUtils.chatBotSession.fileMessageIds[fileUri]?.let { messageId ->
                ChatUI.findComponentById(messageId)?.cuiContentModel?.let {
                    it.errorCUIContentModel.hasError.value = false
                    // Once the resent file's message is on screen, the file is cleared from the
                    // sending and retry sets.
                    deleteFileUri(fileUri)
                } ?: chatBotManager.retryFileUpload(fileUri)
            }
        }
    }

    /**
     * Creates a [CUIComponentModel] for a [ChatBotUIModel] that carries no component.
     */
    fun createNonComponentModel(chatBotUIModel: ChatBotUIModel): CUIComponentModel {
        val model = chatBotUIModel
        val message = model.message
        val tag = when {
            model.agentTyping -> "TYPING"
            model.position -> "Queue"
            // The first matching condition wins, so a typing model is tagged "TYPING" even when it
            // is also queued, carries a secure form or contains a connection message. The
            // connection check matches both the English and the Spanish greeting.
            message.contains("You are connected") || message.contains("Est\u00e1s conectado") -> "AGENT_CONNECTED"
            model.secureFormsUrl != null -> "SECURE_FORM"
            model.passCodeType == "Request" -> "GET_CODE"
            else -> "bot"
        }
        val componentType = model.messageType
        // valueOf throws IllegalArgumentException when componentType is not the exact name of a
        // CUIComponentType constant.
        val itemType = CUIComponentType.valueOf(componentType)
        val formList = model.chatComponent
        val header: (@Composable () -> Unit)? =
            if (model.messageType != CUIComponentType.SENDER.name && message.isNotEmpty() && componentType != CUIComponentType.MODAL.name &&
                componentType != CUIComponentType.AGENT.name && formList == null && model.identifier.isNullOrEmpty()
            ) {
                { ChatMessageHeader(model) }
            } else {
                null
            }
        // Agent components get an avatar only while they show typing; modal and form messages
        // never get one.
        val avatar = if (model.messageType != CUIComponentType.SENDER.name && formList == null && componentType != CUIComponentType.MODAL.name &&
            (componentType != CUIComponentType.AGENT.name || model.agentTyping)
        ) createAvatar() else null
        return CUIComponentModel(
            model.messageId, itemType, tag, CUIContentModel(
                feedback = CUIComponentFeedback(
                    audioFeedbackUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    hapticFeedbackType = HapticFeedbackType.LongPress
                ),
                avatar = avatar,
                anchorAsLastReceived = model.agentTyping,
                excludeFromUnseenList = model.agentTyping,
                errorCUIContentModel = CUIErrorContentModel(errorContent = { ChatMessageError() }, errorHeader = header ?: {}, errorFooter = null),
                header = header ?: {},
                content = { ChatMessageBody(model, this, it) }
            )
        )
    }

    /**
     * Starts the deep link activity when it can be handled, otherwise hands the url to the session.
     */
    fun openDeepLink(intent: Intent, url: String) {
        if (DeepLinkUtils.canHandle(activity, intent)) {
            // The flag is set before the activity starts, so it already holds when this screen
            // pauses.
            deepLinkLaunched.value = true
            activity.startActivity(intent)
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
    fun endChatSession(stateRestore: Boolean = true) {
        ChatUI.EndChatSession()
        ChatUtils.isReconnecting = false
        // These flags are reset so the next chat tracks its start and engagement again.
        ChatEventHelper.isChatOpen = false
        ChatEventHelper.isChatMinimized = false
        ChatEventHelper.publishChatEvent(ChatEvent.ChatEndedEvent(
            ChatUtils.sessionParams.chatToken.lucaSessionId,
            ChatUtils.pendingRequest.chatType,
            if (ChatUtils.languageTag == "en-US") "english" else "spanish",
            ChatUtils.sessionParams.agentSessionParams.agentId,
            ChatUtils.sessionParams.agentSessionParams.agentSkill
        ))
        ChatEventHelper.publishChatEvent(ChatEvent.ChatDevlyticsEvent("chat_end", "info", ChatBot.buildAnalyticsParams()))

        // Back navigation happens before the owner, socket and session are torn down.
        if (stateRestore) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        ChatBot.managersByActivity.remove(activity)
        ChatBot.launched = false
        ChatUtils.socketCore?.disconnect()
        ChatUtils.socketCore = null
        // Replacing the session drops every failed, resent, sending and retry set of the ended
        // chat.
        ChatUtils.chatBotSession = ChatBotSession()
        // The inactive event is tracked last, after the socket is gone and a fresh session is in
        // place.
        ChatEventHelper.publishChatEvent(ChatEvent.ChatInactiveEvent)
    }

    /**
     * Creates a [CUIComponentModel] for a given [ChatBotUIModel] and its [Component].
     */
    fun createComponentModel(
        chatBotUIModel: ChatBotUIModel,
        component: Component,
        viewMore: Boolean
    ): CUIComponentModel {
        val chatBot = component
        val stateBaseline = viewMore
        val componentType = chatBotUIModel.messageType
        val itemType = CUIComponentType.valueOf(componentType)
        // Each component gets its own visibility state, starting from stateBaseline.
        val isVisible = mutableStateOf(stateBaseline)
        val chatAnim = chatBotUIModel.message
        val header: (@Composable () -> Unit)? =
            if (chatBotUIModel.messageType != CUIComponentType.SENDER.name && chatAnim.isNotEmpty() && componentType != CUIComponentType.AGENT.name) {
                { ChatMessageHeader(chatBotUIModel) }
            } else {
                null
            }
        // Unlike createCUINonComponent, the avatar here depends only on the message being incoming
        // and non-empty, whatever the component type.
        val avatar = if (chatBotUIModel.messageType != CUIComponentType.SENDER.name && chatAnim.isNotEmpty()) createAvatar() else null
        return CUIComponentModel(
            chatBotUIModel.messageId, itemType, chatBotUIModel.identifier ?: "bot", CUIContentModel(
                feedback = CUIComponentFeedback(
                    audioFeedbackUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    hapticFeedbackType = HapticFeedbackType.LongPress
                ),
                avatar = avatar,
                errorCUIContentModel = CUIErrorContentModel(errorContent = { ChatMessageError() }, errorHeader = header ?: {}, errorFooter = null),
                header = header ?: {},
                content = { ChatComponentBody(chatBotUIModel, chatBot, this, it) }
            ), isVisible = isVisible)
    }

    /**
     * Creates a [CUIAvatar]: the connected agent's initial, otherwise the owner's avatar icon.
     */
    fun createAvatar(): CUIAvatar {
        return if (ChatUtils.isReconnecting) {
            val name = ChatUtils.sessionParams.agentSessionParams.agentName
            // A null or empty agent name gives empty avatar text. Otherwise only the first
            // character is shown, upper-cased.
            val avatarText = name?.firstOrNull()?.uppercase() ?: ""
            CUIAvatar(label = avatarText)
        } else {
            CUIAvatar(
                icon = (activity as? ChatOwner)?.getChatAvatarIdentifier(ChatUtils.chatBotSession.avatarVariant == "variant")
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
                    .wrapContentSize()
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
            ChatUI.StartTypingAnimation()
            // The flag is set only after the bubble is composed and the list is scrolled to it.
            isMessageOnScreen = true
        }

        @Composable
        fun StopAgentTyping() {
            ChatUI.lastComponent()?.let {
                // Only a trailing typing bubble is removed. Any other last component stays, and
                // the conversation is refreshed either way.
                if (it.name == "TYPING") {
                    ChatUI.RemoveComponentFromChatWindow(it)
                }
            }
            ChatUI.StopTypingAnimation()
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
                    adaptiveCardData?.uiDataJson?.let { ChatUtils.moshi.adapter(UIData::class.java).fromJson(it) }
                val clickableType =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "CLICKABLE_TYPE" }?.value
                val isSeasonalDeal =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "seasonalAnalytics" }?.value
                // toString() on a null value gives "null", so only a value whose string form is
                // exactly "yes" is tracked.
                if (isSeasonalDeal.toString() == "yes") {
                    ChatEventHelper.publishChatEvent(ChatEvent.ChatSeasonalDealEvent(adaptiveCardData?.text.toString()))
                }
                val shouldCloseChat =
                    adaptiveCardDataPlaceholder?.extendedAttributes?.firstOrNull { it.key == "SHOULD_CLOSE_CHAT" }?.value == true
                if (shouldCloseChat) ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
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
                        if (adaptiveCardDataPlaceholder?.value != null) {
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
                                ChatUtils.moshi.adapter(UIData::class.java).fromJson(it)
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
                if (ChatUtils.sessionParams.userDetails.isRegistered) {
                    val listCardData = action.listCardData
                    val listCardDeeplink = listCardData?.deeplink ?: ""
                    if (listCardDeeplink.contains("/orders")) {
                        val orderId = action.listCardData?.info?.orderNumber ?: ""
                        // With order number 123 this gives "luca:order_status:bot_link:na:123". A
                        // missing number leaves the string ending in a colon.
                        val trackUrl = "luca:order_status:bot_link:na:$orderId"
                        val binToken = ChatUtils.languageTag
                        val storeId = ChatUtils.sessionParams.chatToken.lucaSessionId
                        ChatEventHelper.publishChatEvent(ChatEvent.ChatOrderFormLinkClick(trackUrl, binToken, storeId))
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
