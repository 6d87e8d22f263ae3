package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Recomposes [CreateCUIErrorMessageContent] with the given arguments.
 * @param message A chat user message to display.
 * @param hasError Whether the message is shown with an error.
 */
class CreateCUIErrorMessageContentLambda(
  private val message: String,
  private val hasError: Boolean
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Message and flag are fixed at construction, so a change needs a new instance.
    CreateCUIErrorMessageContent(message, hasError)
  }

}
