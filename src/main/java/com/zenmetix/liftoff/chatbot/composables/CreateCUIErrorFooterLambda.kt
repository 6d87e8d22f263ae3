package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Recomposes [CreateCUIErrorFooter] with the given arguments.
 * @param enabled The footer flag passed on to [CreateCUIErrorFooter].
 * @param onRetry A simple lambda expression that is mainly used to retry
 * the last chat message request.
 */
class CreateCUIErrorFooterLambda(
  private val enabled: Boolean,
  private val onRetry: () -> Unit
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Note the argument order: the callback comes first and the flag second.
    CreateCUIErrorFooter(onRetry, enabled)
  }

}
