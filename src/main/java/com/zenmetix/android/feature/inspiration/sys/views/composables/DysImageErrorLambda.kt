package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.MutableState

/**
 * Runs when an image fails to load.
 */
internal class DysImageErrorLambda(
  private val loadingState: MutableState<Boolean>,
) : Function1<String, Unit> {
  override fun invoke(imageUrl: String) {
    // The error flag is left as it is.
    `loadingState`.value = false
  }
}
