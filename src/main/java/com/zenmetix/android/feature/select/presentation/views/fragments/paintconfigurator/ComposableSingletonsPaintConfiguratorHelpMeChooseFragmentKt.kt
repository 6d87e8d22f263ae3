package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPaintConfiguratorHelpMeChooseFragmentKt {
  /**
   * Held in an object so one lambda instance is reused; the text doubles as the icon's
   * accessibility description.
   */
  val lambda: @Composable () -> Unit = {
    Icon(
      Icons.Filled.Close,
      "Close Screen",
      tint = Color.Black,
    )
  }
}
