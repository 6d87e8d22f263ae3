package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * A lambda expression that sets the [menuExpandedState] value
 * to expand the menu options.
 */
class MenuOptionsIconButtonOpen(
  private val menuExpandedState: MutableState<Boolean>
): () -> Unit {

  override fun invoke() {
    // Only opens the menu; closing it is left to whoever else writes menuExpandedState.
    menuExpandedState.value = true
  }

}
