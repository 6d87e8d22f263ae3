package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Recomposes [CreateCUIUserContent] with the given message.
 * @param message A chat user message to display.
 */
class CreateCUIUserContentLambda(
  private val message: String
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // The message is fixed at construction, so new text needs a new instance.
    CreateCUIUserContent(message)
  }

}
