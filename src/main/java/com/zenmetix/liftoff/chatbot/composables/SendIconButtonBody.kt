package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession

/**
 * Composable lambda that forwards the session and click handler to SendIconButton without changing
 * them.
 */
internal class SendIconButtonBody(
    private val session: ChatBotSession,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = SendIconButton(session = session, onClick = onClick)
}
