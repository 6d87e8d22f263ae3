package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Toggle that switches the attachment state on when clicked.
internal fun attachmentToggleSlot(isExpanded: MutableState<Boolean>): @Composable () -> Unit = {
    ToggleButton(isExpanded.value, remember(isExpanded) { { isExpanded.value = true } })
}
