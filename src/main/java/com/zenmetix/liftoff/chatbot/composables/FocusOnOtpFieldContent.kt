package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester

/**
 * Recomposes [GetFocusOnOtpField] with the captured arguments.
 */
internal class FocusOnOtpFieldContent(private val focusRequester: FocusRequester, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of the changed flags forces the recomposed call to rerun instead of being
        // skipped.
        GetFocusOnOtpField(focusRequester, composer, updateChangedFlags(changed or 1))
    }
}
