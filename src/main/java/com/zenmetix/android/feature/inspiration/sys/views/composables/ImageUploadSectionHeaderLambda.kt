package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts ImageUploadSectionHeader with the captured string resource ids and modifier.
 */
internal class ImageUploadSectionHeaderLambda(
  private val modifier: Modifier,
  private val titleId: Int,
  private val labelId: Int,
  private val changed: Int,
  private val changedFlags: Int,
) {
  @Composable
  operator fun invoke() {
    ImageUploadSectionHeader(
      modifier, titleId, labelId
    )
  }
}
