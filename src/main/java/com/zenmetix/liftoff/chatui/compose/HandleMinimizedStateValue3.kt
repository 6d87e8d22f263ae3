package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateValue3(private val sheetStateProvider: () -> ModalBottomSheetState) :
    () -> ModalBottomSheetValue {
    /**
     * Read inside snapshotFlow, so each call looks up the current sheet state again.
     */
    override fun invoke(): ModalBottomSheetValue {
        return sheetStateProvider().currentValue
    }
}
