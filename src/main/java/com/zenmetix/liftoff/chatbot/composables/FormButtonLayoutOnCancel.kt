package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * Cancel clears submitted and sets cancelled, the opposite of reset.
 */
class FormButtonLayoutOnCancel(
    private val submittedFlag: MutableState<Boolean>,
    private val cancelledFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        submittedFlag.value = false
        cancelledFlag.value = true
    }
}
