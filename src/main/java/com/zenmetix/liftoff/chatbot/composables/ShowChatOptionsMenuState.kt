package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call makes a new state starting at false (menu hidden); callers must remember the result or
 * it resets on recomposition.
 */
internal object ShowChatOptionsMenuState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
