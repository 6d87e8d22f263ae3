package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restarts ImageUploadButton with the captured modifier, image count and callback.
 */
internal class ImageUploadButtonLambda(
  private val modifier: Modifier,
  private val imageCount: Int,
  private val onUpload: () -> Unit,
  private val changed: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // Setting the low bit forces recomposition. The arguments follow the ImageUploadButton
    // parameter order.
    ImageUploadButton(imageCount, updateChangedFlags(changed or 1), composer, modifier, onUpload)
  }
}
