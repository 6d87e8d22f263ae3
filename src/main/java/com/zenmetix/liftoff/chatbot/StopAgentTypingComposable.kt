package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable

private class StopAgentTypingComposable(
    private val helper: ChatBotUI.AgentTypingHelper,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        helper.StopAgentTyping()
    }
}
