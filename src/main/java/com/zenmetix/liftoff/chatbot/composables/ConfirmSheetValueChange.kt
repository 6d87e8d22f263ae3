package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.ModalBottomSheetValue

// Vetoes every sheet value change.
object ConfirmSheetValueChange : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returning false rejects every requested sheet state change.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean = false
}
