package com.zenmetix.liftoff.chatbot.composables

import android.net.Uri
import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession

/**
 * Attachment retry variant: it passes only the URI and retry callback to ResendMessageHandler,
 * with no message id, text or send callback.
 */
internal class ResendAttachmentContent(
    private val session: ChatBotSession,
    private val attachmentUri: Uri,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ResendMessageHandler(
        session = session,
        attachmentUri = attachmentUri,
        onRetry = onRetry
    )
}
