package com.zenmetix.liftoff.chatbot

import androidx.activity.ComponentActivity
import com.zenmetix.liftoff.chatbot.ChatBotSession.ComponentType
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.payload.response.ChatComponentHubResponse
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Class responsible for managing the chatbot UI
 * */
class ChatBotManager(val activity: ComponentActivity, val mockResponse: Boolean = false) {
    /**
     * With mockResponse, input is answered from sample data and the session is never marked
     * active.
     */
    val chatBotUI: ChatBotUI by lazy {
        ChatBotUI(activity, this) { message ->
            if (mockResponse) {
                chatDataSource.loadSampleResponse(message.title)
            } else {
                ChatUtils.isSessionActive = true
                chatDataSource.sendOrQueue(message)
            }
        }
    }

    /**
     * The three callbacks close over chatBotUI, and chatBotUI's send callback uses chatDataSource,
     * so both are lazy and neither is built until first use.
     */
    val chatDataSource: ChatDataSource by lazy {
        ChatDataSource(activity, onBind = { response: ChatComponentHubResponse ->
            if (ChatUtils.isEnabled) {
                // Clears the loading indicator once, on the first response after isEnabled was
                // set, and resets the flag so later responses skip this.
                ChatUtils.chatBotSession.updateComponentState(ComponentType.Loading(false))
                ChatUtils.isEnabled = false
                // The first answer opens the input.
                ChatUtils.chatBotSession.isChatActive.value = true
            }
            val messages = mutableListOf<ChatBotUIModel>()
            response.response.forEachIndexed { index, messageResponse ->
                if (messageResponse.chatComponent == null || messageResponse.chatComponent.isNotEmpty()) {
                    // Each message of one response gets its own id: the header's message id plus its index.
                    val id = response.header.messageId + index
                    val chatFormModel = messageResponse.chatComponent?.let { ChatFormListModel(it) }
                    val parentToken = messageResponse.position
                    val formData = ChatBotUIModel(
                        id,
                        messageResponse.component,
                        chatFormModel,
                        messageResponse.delay,
                        messageResponse.message ?: (messageResponse.text ?: (parentToken
                            ?: "")),
                        messageResponse.messageType,
                        index == response.response.size - 1,
                        messageResponse.html ?: false,
                        messageResponse.secureFormsUrl,
                        messageResponse.typing ?: false,
                        messageResponse.agentName,
                        messageResponse.chatEnded ?: false,
                        messageResponse.readReceipt ?: false,
                        messageResponse.chatInputDisable ?: false,
                        messageResponse.secureFormAck ?: false,
                        parentToken != null,
                        messageResponse.passCodeType,
                        messageResponse.identifier,
                        messageResponse.email,
                        messageResponse.phone,
                        messageResponse.errorMessage,
                        messageResponse.surveyTitle,
                        messageResponse.surveyTabTitle,
                        messageResponse.surveyLabel,
                        messageResponse.surveyButtonDisposition,
                        messageResponse.surveySubLabel,
                        messageResponse.surveyFormInput,
                        messageResponse.surveyButton,
                        messageResponse.surveyType
                    )
                    // an ended chat clears the flag, a message from a named agent sets it
                    if (messageResponse.chatEnded == true) {
                        // An ended chat always clears isReconnecting, even if the same message
                        // names an agent.
                        ChatUtils.isReconnecting = false
                    } else {
                        if (messageResponse.agentName?.isNotEmpty() == true) {
                            ChatUtils.isReconnecting = true
                        }
                    }
                    // Only messages that passed the component check are shown; if none did, no
                    // Receiver update is sent.
                    messages.add(formData)
                }
            }
            runBlocking { delay(1000) }
            if (messages.isNotEmpty() && !chatDataSource.ended) { // a reply to an ended chat is not shown in the next one
                chatBotUI
                // Touches the lazy chatBotUI so the UI exists before the session receives the new
                // messages.
                ChatUtils.chatBotSession
                    .updateComponentState(ComponentType.Receiver(messages))
            }
        }, onSendMessageResult = { messageId, isPendingId: Boolean ->
            chatBotUI
            val chatBotSession = ChatUtils.chatBotSession
            if (chatBotSession.readIds.contains(messageId)) {
                // An id already in readIds is not read again: it goes to pendingReadIds or
                // unreadIds depending on isPendingId.
                if (isPendingId) {
                    chatBotSession.pendingReadIds.add(messageId)
                } else {
                    chatBotSession.unreadIds.add(messageId)
                }
            } else {
                if (!isPendingId) {
                    // A first non-pending receipt only records the id; a first pending receipt
                    // marks the sender message as read in the UI.
                    chatBotSession.readIds.add(messageId)
                } else {
                    chatBotSession.updateComponentState(
                        ComponentType.ReadSenderMessage(
                            messageId
                        )
                    )
                }
            }
        }, onSessionTerminated = {
            chatBotUI.sessionActive.value = true
        })
    }

    /** Sends again the message of [messageId] that did not go through. */
    fun retryMessage(messageId: Long) {
        ChatUtils.chatBotSession.sentMessages.lastOrNull { it.messageId == messageId }?.let(chatDataSource::sendOrQueue)
    }

    /** Uploads again the attachment at [fileUri] that did not go through. */
    fun retryFileUpload(fileUri: android.net.Uri) = ChatUtils.chatBotSession.uploadAttachment(activity, fileUri)
}
