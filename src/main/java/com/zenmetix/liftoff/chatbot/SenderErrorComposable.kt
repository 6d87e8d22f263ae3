package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable

private class SenderErrorComposable(
    private val ui: ChatBotUI,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        ui.handleSenderErrors()
    }
}
