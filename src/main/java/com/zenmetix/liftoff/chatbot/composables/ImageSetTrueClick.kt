package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Click callback that sets the captured state to true.
 */
internal class ImageSetTrueClick(
    private val state: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
