package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class StopAgentTypingComposable(
    private val helper: ChatBotUI.AgentTypingHelper,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The changed flags get bit 1 set so that stopAgentTyping runs again on restart instead of
        // being skipped.
        helper.stopAgentTyping(composer, updateChangedFlags(changed or 1))
    }
}
