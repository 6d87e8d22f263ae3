package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * Closes the attachment menu by setting its shared state to false; calling it repeatedly is
 * harmless.
 */
internal class CreateAttachmentMenuDismiss(private val menuState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuState.value = false
    }
}
