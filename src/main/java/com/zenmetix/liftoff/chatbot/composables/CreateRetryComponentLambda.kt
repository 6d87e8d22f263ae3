package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Recomposes [CreateRetryComponent] with the given flag.
 * @param visible Determines if the retry icon is shown.
 */
class CreateRetryComponentLambda(
  private val visible: Boolean
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The flag is fixed at construction, so a change in visibility needs a new instance.
    CreateRetryComponent(visible)
  }

}
