package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Recomposes [CreateCUIUserFooter] with the given arguments.
 * @param timeStamp Chat user message time to display in footer.
 * @param hasError Whether the message is shown with an error.
 */
class CreateCUIUserFooterLambda(
  private val timeStamp: Long,
  private val hasError: Boolean
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The timestamp is a Long passed on unchanged for the footer to format.
    CreateCUIUserFooter(timeStamp, hasError)
  }

}
