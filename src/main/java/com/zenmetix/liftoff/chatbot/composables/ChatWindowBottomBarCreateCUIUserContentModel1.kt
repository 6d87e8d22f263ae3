package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Header slot ignoring the state passed to slots; timestamp and edit flag are fixed when the slot
 * is built.
 */
internal fun userContentHeaderSlot(timestamp: Long, isEditable: Boolean): @Composable () -> Unit = {
    UserContentHeader(timestamp, isEditable)
}
