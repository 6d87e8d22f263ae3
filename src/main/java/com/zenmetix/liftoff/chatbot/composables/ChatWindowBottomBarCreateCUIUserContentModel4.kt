package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Toggle that switches editing on when clicked.
internal fun userContentToggleSlot(isEditing: MutableState<Boolean>): @Composable () -> Unit = {
    ToggleButton(isEditing.value, remember(isEditing) { { isEditing.value = true } })
}
