package com.zenmetix.android.feature.inspiration.sys.welcome.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds composable lambdas that are created once and reused across compositions.
 */
public object `ComposableSingletons$SYSWelcomeScreenComposableKt` {
  /**
   * The key must stay stable across compositions, and false means the lambda is not tracked.
   */
  public val `lambda-1`: ComposableLambda = composableLambdaInstance(-324052773, false,
      SYSWelcomeScreenIconLambda.instance)
}
