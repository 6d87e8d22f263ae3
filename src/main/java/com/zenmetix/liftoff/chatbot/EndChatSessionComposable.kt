package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class EndChatSessionComposable(
    private val ui: ChatBotUI,
    private val flag: Boolean,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Setting bit 1 forces recomposition, and defaults is passed through unchanged so the
        // defaulted parameters are resolved the same way.
        val flags = updateChangedFlags(changed or 1)
        ui.endChatSession(flags, defaults, composer, flag)
    }
}
