package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts DysImage with its captured arguments.
 */
internal class DysImageLambda(
  private val modifier: Modifier,
  private val imageUrl: String,
  private val contentDescription: String,
  private val changed: Int,
  private val changedFlags: Int,
) {
  @Composable
  operator fun invoke() {
    DysImage(modifier, imageUrl,
        contentDescription
    )
  }
}
