package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

/**
 * Composable lambda for retrying a failed text message; it forwards the message id and text so
 * ResendMessageHandler can rebuild the send request through onSend.
 */
internal class ResendMessageContent(
    private val session: ChatBotSession,
    private val messageId: Long,
    private val messageText: String,
    private val onSend: (ChatMessageSendRequest) -> Unit,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ResendMessageHandler(
        session = session,
        messageId = messageId,
        messageText = messageText,
        onSend = onSend,
        onRetry = onRetry
    )
}
