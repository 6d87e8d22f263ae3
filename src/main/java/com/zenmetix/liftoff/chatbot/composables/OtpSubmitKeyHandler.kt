package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

internal class OtpSubmitKeyHandler constructor(
    private val submitting: MutableState<Boolean>,
    private val requestId: String,
    private val codeState: MutableState<String>,
    private val onSubmit: (ChatMessageSendRequest?) -> Unit
) : (KeyEvent) -> Boolean {
    /**
     * When the Enter key is detected, reset the submitting state and forward the OTP code.
     */
    override fun invoke(evt: KeyEvent): Boolean {
        // Only the key-down of Enter reaches this branch, so one press submits once.
        with(evt.nativeKeyEvent) {
            if (keyCode == android.view.KeyEvent.KEYCODE_ENTER && action == android.view.KeyEvent.ACTION_DOWN) {
                submitting.value = false
                // Sends whatever code is held, which may be fewer than six characters.
                sendGuestPasscode(requestId, codeState.value, onSubmit)
                // Returning true consumes Enter so the field does not also handle it.
                return true
            }
        }
        return false
    }
}
