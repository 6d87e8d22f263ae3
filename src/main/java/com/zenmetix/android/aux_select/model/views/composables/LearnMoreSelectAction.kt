package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.MutableIntState

/**
 * Writing the shared state triggers recomposition of readers, which moves the segmented selection
 * to this index.
 */
internal class LearnMoreSelectAction(
	val index: Int,
	val selectedIndex: MutableIntState
) : Function0<Unit> {
  override fun invoke() {
    selectedIndex.intValue = index
  }
}
