package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer

/**
 * Composable slot taking no Composer use; forwards the captured visibility flag unchanged.
 */
internal class BottomSheetTitleV2Lambda(val visible: Boolean) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    BottomSheetTitleV2(visible = visible)
  }
}
