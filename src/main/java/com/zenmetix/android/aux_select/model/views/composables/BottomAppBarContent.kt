package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.g
import androidx.compose.material3.b
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Row slot content holding the click handler and label as captured at construction.
 */
internal class BottomAppBarContent(val onClick: () -> Unit, val buttonText: String) : Function3<RowScope, Composer?, Int, Unit> {
  override fun invoke(
    p1: RowScope,
    p2: Composer?,
    p3: Int
  ) {
    // The weight comes from the row scope, letting the column take the row's leftover width.
    Column(modifier= with(p1) { Modifier.g(1f).weight(
				weight = 1f, fill= true) },verticalArrangement= Arrangement.d, horizontalAlignment= Alignment.n) {
        // Divider is drawn before the bar so it sits above the button.
        b(color = BPColor.Backgrounds.divider, thickness = (BPSize.dividerThickness))
        BottomAppBarComposable(buttonText = buttonText, onClick = onClick)
      }
  }
}
