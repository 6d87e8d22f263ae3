package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Restarts ImageDeleteButton with the captured box scope and delete callback.
 */
internal class ImageDeleteButtonLambda(
  private val boxScope: BoxScope,
  private val onDelete: () -> Unit,
  private val changed: Int,
) {
  @Composable
  operator fun invoke() {
    with(boxScope) { ImageDeleteButton(onDelete) }
  }
}
