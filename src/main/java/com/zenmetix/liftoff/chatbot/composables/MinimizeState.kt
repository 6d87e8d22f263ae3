package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object MinimizeState {
    operator fun invoke(): MutableState<Boolean> {
        // Starts false, so nothing is minimized until a click sets it.
        return mutableStateOf(false)
    }
}
