package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer

/**
 * Slot wrapper passing the captured label and handler through.
 */
internal class PostATCBottomBarLambda(val onClick: () -> Unit, val buttonText: String) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    PostATCBottomBar(buttonText = buttonText, onClick = onClick)
  }
}
