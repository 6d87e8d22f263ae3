package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * A lambda expression that updates [inputState].
 * @param inputState This is a state designed to update the input text string.
 */
class ChatWindowBottomBarInputChange(val inputState: MutableState<String>): (String) -> Unit {

  /**
   * Called on every text change, so inputState always holds the raw untrimmed text.
   */
  override fun invoke(input: String) {
    inputState.value = input
  }

}
