package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel

/**
 * Restarts DynamicImageBySource with the arguments captured from its last run.
 */
internal class DynamicImageBySourceLambda(
  private val modifier: Modifier,
  private val imageSource: DYSImageCacheViewModel.ImageSource,
  private val imageKey: String,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
  private val changed: Int,
  private val changedFlags: Int,
) {
  @Composable
  operator fun invoke() {
    DynamicImageBySource(modifier, imageSource, imageKey, enabled, onClick)
  }
}
