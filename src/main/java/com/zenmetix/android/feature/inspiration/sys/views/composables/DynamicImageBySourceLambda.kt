package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel

/**
 * Restarts DynamicImageBySource with the arguments captured from its last run. The restart's own
 * composer argument is used, and its Int argument is ignored.
 */
internal class DynamicImageBySourceLambda(
  private val modifier: Modifier,
  private val imageSource: DYSImageCacheViewModel.ImageSource,
  private val imageKey: String,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
  private val changed: Int,
  private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, i: Int) {
    // The low bit set by "or 1" forces this restart to recompose instead of skipping.
    DynamicImageBySource(modifier, imageSource, imageKey, enabled, onClick,
        composer, updateChangedFlags(changed or 1), changedFlags
    )
  }
}
