package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

/**
 * Recomposes [OtpScroller] with the captured arguments.
 */
internal class OtpScrollerContent(private val state: ScrollState, private val changed: Int)  {
    @Composable
    operator fun invoke() {
        OtpScroller(state)
    }
}
