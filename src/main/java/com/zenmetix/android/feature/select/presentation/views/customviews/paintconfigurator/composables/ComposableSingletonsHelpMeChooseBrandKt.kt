package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsHelpMeChooseBrandKt {

  /**
   * The key identifies this lambda to Compose. tracked = false because the block captures no
   * values that could change.
   */
  @JvmField
  val lambda: ComposableLambda = composableLambdaInstance(
    key = 1804221936,
    tracked = false,
    block = ComposableSingletonsHelpMeChooseBrandKt1
  )
}
