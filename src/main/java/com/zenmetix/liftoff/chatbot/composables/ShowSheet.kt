package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.ModalBottomSheetState

/**
 * Shows the given [ModalBottomSheetState].
 */
internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    // This suspends until the show animation ends, and is cancelled if the calling coroutine is
    // cancelled.
    sheetState.show()
}
