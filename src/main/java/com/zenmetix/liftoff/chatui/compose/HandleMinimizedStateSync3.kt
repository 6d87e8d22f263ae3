package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import com.zenmetix.liftoff.chatui.ChatUISession
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
class HandleMinimizedStateSync3(
    private val sheetStateProvider: () -> ModalBottomSheetState,
    private val session: ChatUISession
) {
    suspend operator fun invoke() {
        // Waits one second before collecting, so sheet values seen during that first second are
        // never reported.
        delay(1_000)
        // snapshotFlow emits only when the read value changes, so the collector sees distinct
        // successive values.
        snapshotFlow { HandleMinimizedStateValue3(sheetStateProvider)() }
            .collect(HandleMinimizedStateCollector3(session))
    }
}
