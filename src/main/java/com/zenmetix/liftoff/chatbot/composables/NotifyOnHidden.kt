package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow

/**
 * Observes [ModalBottomSheetState.isVisible] as a flow and calls [onHidden]
 * each time the sheet reports that it is not visible.
 */
internal suspend fun notifyOnHidden(
    sheetState: ModalBottomSheetState,
    onHidden: () -> Unit
) {
    // snapshotFlow emits the current value first and then only changes, so onHidden also runs at
    // once if the sheet starts hidden. collect never returns, so it runs until the coroutine is
    // cancelled.
    snapshotFlow { sheetState.isVisible }
        .collect { isVisible ->
            if (!isVisible) {
                onHidden.invoke()
            }
        }
}
