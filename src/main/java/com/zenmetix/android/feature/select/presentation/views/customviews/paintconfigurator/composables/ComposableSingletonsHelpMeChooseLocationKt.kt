package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsHelpMeChooseLocationKt {

  /**
   * The key identifies this lambda to Compose. tracked = false because the block captures no
   * values that could change.
   */
  @JvmField
  val lambda: ComposableLambda = composableLambdaInstance(
    key = -679167949,
    tracked = false,
    block = ComposableSingletonsHelpMeChooseLocationKt1
  )
}
