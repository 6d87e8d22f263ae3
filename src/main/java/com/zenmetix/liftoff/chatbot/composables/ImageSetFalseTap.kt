package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Tap callback that sets the captured state to false.
 */
internal class ImageSetFalseTap(
    private val state: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
