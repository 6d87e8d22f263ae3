package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.ModalBottomSheetValue

/**
 * Returns false for every [ModalBottomSheetValue]; used when creating the modal bottom sheet state.
 *
 * @see [ModalBottomSheetValue]
 */
internal object NoModalValueChange : (ModalBottomSheetValue) -> Boolean {
    /**
     * Used as the state's confirm-change callback, this rejects every proposed sheet value change.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean = false
}
