package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

class SurveyBackAction(
    private val openState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Sets the shared open state to true and publishes no event.
     */
    override fun invoke() {
        openState.value = true
    }
}
