package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateCollapse2(
    private val scope: CoroutineScope,
    private val sheetStateProvider: () -> ModalBottomSheetState
) {
    /**
     * Returns at once; the hide step runs in a new coroutine on the given scope, so callers need
     * not suspend.
     */
    operator fun invoke() {
        scope.launch { HandleMinimizedStateHide2(sheetStateProvider)() }
    }
}
