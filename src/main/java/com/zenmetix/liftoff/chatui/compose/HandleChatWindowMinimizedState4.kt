package com.zenmetix.liftoff.chatui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatui.ChatUISession

@OptIn(ExperimentalMaterialApi::class)
class HandleChatWindowMinimizedState4(
    private val sheetStateProvider: () -> ModalBottomSheetState,
    private val session: ChatUISession
) {
    /**
     * Defers HandleChatWindowMinimizedState with the same provider and session until invoked from
     * composition.
     */
    @Composable
    operator fun invoke() {
        HandleChatWindowMinimizedState(sheetStateProvider, session)
    }
}
