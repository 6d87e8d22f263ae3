package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState

internal class LearnMoreSegmentedButtons(val selectedIndex: MutableIntState) : Function3<SingleChoiceSegmentedButtonRowScope, Composer?, Int, Unit> {
  override fun invoke(
    p1: SingleChoiceSegmentedButtonRowScope,
    p2: Composer?,
    p3: Int
  ) {
    // Button order and count follow enum declaration order; the index doubles as the selection
    // value, so reordering constants changes which one a stored index means. Shape gets position
    // and total so end buttons differ from middle ones.
    LearnMore.values().forEachIndexed { index, learnMore ->
        p1.SegmentedButton(shape = SegmentedButtonDefaults.d(index, LearnMore.values().size), onClick = LearnMoreSelectAction(index = index, selectedIndex = selectedIndex), selected = index == selectedIndex.intValue, label = LearnMoreLabelText(learnMore = learnMore))
      }
  }
}
