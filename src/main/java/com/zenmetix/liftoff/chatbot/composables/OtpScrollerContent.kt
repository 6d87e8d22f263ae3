package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [OtpScroller] with the captured arguments.
 */
internal class OtpScrollerContent(private val state: ScrollState, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of the changed flags forces OtpScroller to recompose rather than skip.
        OtpScroller(state, composer, updateChangedFlags(changed or 1))
    }
}
