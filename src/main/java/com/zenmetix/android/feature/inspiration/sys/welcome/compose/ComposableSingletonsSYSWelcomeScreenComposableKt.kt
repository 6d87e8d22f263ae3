package com.zenmetix.android.feature.inspiration.sys.welcome.compose

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas that are created once and reused across compositions.
 */
public object `ComposableSingletons$SYSWelcomeScreenComposableKt` {
  /**
   * Created once, so every composition that shows the icon shares this one lambda.
   */
  public val `lambda-1`: @Composable () -> Unit = {
      SYSWelcomeScreenIconLambda.instance() }
}
