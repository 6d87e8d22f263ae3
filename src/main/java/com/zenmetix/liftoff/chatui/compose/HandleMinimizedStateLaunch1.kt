package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateLaunch1(
    private val scope: CoroutineScope,
    private val sheetStateProvider: () -> ModalBottomSheetState
) {
    /**
     * Returns at once; the show step runs in a new coroutine on the given scope, so callers need
     * not suspend.
     */
    operator fun invoke() {
        scope.launch { HandleMinimizedStateShow1(sheetStateProvider)() }
    }
}
