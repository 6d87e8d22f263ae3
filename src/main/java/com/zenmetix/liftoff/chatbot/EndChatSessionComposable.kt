package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable

private class EndChatSessionComposable(
    private val ui: ChatBotUI,
    private val flag: Boolean,
    private val changed: Int,
    private val defaults: Int
) {
    @Composable
    operator fun invoke() {
        ui.endChatSession(flag)
    }
}
