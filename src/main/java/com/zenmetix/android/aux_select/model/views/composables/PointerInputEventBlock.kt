package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Each awaited event is dropped unhandled, so only waiting takes place while the block runs.
 */
internal suspend fun PointerInputScope.awaitPointerEventBlock() {
  awaitPointerEventScope {
    awaitPointerEventLoop()
  }
}
