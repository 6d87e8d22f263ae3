package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * Kept as a class so remember(state) can hold one stable click handler per state.
 */
internal class MinimizeOnClick(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only raises the flag; MinimizeButton does the actual work when it recomposes.
     */
    override fun invoke() {
        state.value = true
    }
}
