package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SenderErrorComposable(
    private val ui: ChatBotUI,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Bit 1 is set so the error handler recomposes on restart instead of skipping.
        ui.senderErrorHandler(composer, updateChangedFlags(changed or 1))
    }
}
