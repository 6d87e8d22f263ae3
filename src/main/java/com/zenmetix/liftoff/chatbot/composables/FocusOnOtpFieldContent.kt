package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

/**
 * Recomposes [GetFocusOnOtpField] with the captured arguments.
 */
internal class FocusOnOtpFieldContent(private val focusRequester: FocusRequester, private val changed: Int)  {
    @Composable
    operator fun invoke() {
        GetFocusOnOtpField(focusRequester)
    }
}
