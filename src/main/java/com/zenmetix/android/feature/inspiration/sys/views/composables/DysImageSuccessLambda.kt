package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.MutableState

/**
 * Runs when an image loads successfully, so any earlier error flag is cleared.
 */
internal class DysImageSuccessLambda(
  private val loadingState: MutableState<Boolean>,
  private val errorState: MutableState<Boolean>,
) : Function1<String, Unit> {
  override fun invoke(imageUrl: String) {
    `loadingState`.value = false
    // This keeps a past failure from still showing once the image has loaded.
    `errorState`.value = false
  }
}
