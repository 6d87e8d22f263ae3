package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, then moves the focus to the OTP field.
 */
internal class FocusOnOtpFieldDelay(private val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The pause gives the OTP field time to be laid out and attached before focus is
        // requested.
        delay(100L)
        requester.requestFocus()
    }
}
