package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Body slot that ignores its state parameter and always renders the same text.
 */
internal fun userContentTextSlot(text: String): @Composable (MutableState<Boolean>) -> Unit = {
    UserContentText(text)
}
