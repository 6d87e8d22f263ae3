package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

/**
 * Wraps the MenuOptionsIconButton call as a composable lambda object, so the same session, send
 * callback and inner content are passed through on every composition.
 */
internal class MenuOptionsIconButtonContent(
    private val session: ChatBotSession,
    private val onSend: (ChatMessageSendRequest) -> Unit,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = MenuOptionsIconButton(session = session, onSend = onSend, content = content)
}
