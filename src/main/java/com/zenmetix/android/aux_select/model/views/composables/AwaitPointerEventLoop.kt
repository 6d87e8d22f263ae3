package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Keeps awaiting pointer events for as long as the scope is active.
internal suspend fun AwaitPointerEventScope.awaitPointerEventLoop() {
  // Never returns on its own; it ends only when the enclosing pointer-input coroutine is
  // cancelled.
  while (true) {
      awaitPointerEvent()
    }
}
