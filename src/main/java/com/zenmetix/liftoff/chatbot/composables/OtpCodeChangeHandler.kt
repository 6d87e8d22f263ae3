package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Functional interface to a managed action block method that acts as a listener once a user
 * has entered an OTP code.
 */
internal class OtpCodeChangeHandler constructor(
    private val codeState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val submitting: MutableState<Boolean>,
    private val requestId: String,
    private val onSubmit: (ChatMessageSendRequest?) -> Unit
) : (String) -> Unit {
    /**
     * Inputs over six characters leave the stored code unchanged but still reset the verification
     * state below.
     */
    override fun invoke(code: String) {
        /* Ignore input longer than six characters. */
        if (code.length <= 6) {
            /* Accept the code, trimming spaces. */
            codeState.value = code.trim()

            /* The full code has been entered. */
            if (code.length == 6) {
                // The length check uses the untrimmed input, so a code with spaces can count as
                // complete and send fewer than six characters.
                focusRequester.requestFocus()
                submitting.value = false
                sendGuestPasscode(requestId, codeState.value, onSubmit)
            }
        }

        /* Reset the verification state. */
        ChatUtils.chatBotSession.updateOtpState(OtpVerificationState.InProgress)
    }
}
