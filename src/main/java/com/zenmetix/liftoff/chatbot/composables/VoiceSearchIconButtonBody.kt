package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession

/**
 * Composable lambda that forwards the session and click handler to VoiceSearchIconButton without
 * changing them.
 */
internal class VoiceSearchIconButtonBody(
    private val session: ChatBotSession,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = VoiceSearchIconButton(session = session, onClick = onClick)
}
