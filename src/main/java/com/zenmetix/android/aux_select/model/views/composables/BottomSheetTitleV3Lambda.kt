package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer

/**
 * Composable slot with no captured state; each call renders the same title.
 */
internal class BottomSheetTitleV3Lambda : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    BottomSheetTitleV3()
  }
}
