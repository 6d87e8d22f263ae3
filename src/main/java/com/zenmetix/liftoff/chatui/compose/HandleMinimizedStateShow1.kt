package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateShow1(private val sheetStateProvider: () -> ModalBottomSheetState) {
    /**
     * Suspends until the sheet state call returns; the state is fetched fresh on each call.
     */
    suspend operator fun invoke() {
        sheetStateProvider().show()
    }
}
