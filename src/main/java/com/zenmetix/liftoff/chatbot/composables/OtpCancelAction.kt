package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.model.ui.OtpVerificationState
import com.zenmetix.liftoff.chatbot.util.ChatUtils

internal class OtpCancelAction(private val isDismissed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The session is moved to canceled before the sheet is marked dismissed.
        ChatUtils.chatBotSession.updateOtpState(OtpVerificationState.Canceled)
        isDismissed.value = true
    }
}
