package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts ImageUploadButton with the captured modifier, image count and callback.
 */
internal class ImageUploadButtonLambda(
  private val modifier: Modifier,
  private val imageCount: Int,
  private val onUpload: () -> Unit,
  private val changed: Int,
) {
  @Composable
  operator fun invoke() {
    // The arguments follow the ImageUploadButton parameter order.
    ImageUploadButton(modifier, imageCount, onUpload)
  }
}
