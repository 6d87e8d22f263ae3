package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ShowAgentTypingComposable(
    private val helper: ChatBotUI.AgentTypingHelper,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Setting bit 1 forces the helper to recompose rather than skip, while the rest of the
        // caller's changed flags are carried over.
        helper.showAgentTyping(composer, updateChangedFlags(changed or 1))
    }
}
