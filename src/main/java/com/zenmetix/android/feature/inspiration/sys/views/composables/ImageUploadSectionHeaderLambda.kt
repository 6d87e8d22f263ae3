package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // The low bit forces recomposition, and changedFlags is passed through unchanged.
    ImageUploadSectionHeader(
      titleId, labelId, updateChangedFlags(changed or 1),
      changedFlags, composer, modifier
    )
  }
}
