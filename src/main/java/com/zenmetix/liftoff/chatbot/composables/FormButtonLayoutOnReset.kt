package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * Reset clears both submitted and cancelled flags, returning to the initial state.
 */
class FormButtonLayoutOnReset(
    private val submittedFlag: MutableState<Boolean>,
    private val cancelledFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        submittedFlag.value = false
        cancelledFlag.value = false
    }
}
