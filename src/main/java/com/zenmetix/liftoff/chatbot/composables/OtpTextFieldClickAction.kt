package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Tapping a digit cell after a failed check clears the typed code and moves the session back to
 * in-progress, so the user can retype.
 */
internal class OtpTextFieldClickAction(
    private val otpState: State<OtpVerificationState>,
    private val codeInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (otpState.value is OtpVerificationState.Failure) {
            codeInput.value = ""
            ChatUtils.chatBotSession.updateOtpState(OtpVerificationState.InProgress)
        }
    }
}
