package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard action invoked from the [ChatWindowBottomBar] view.
 * Sets [submittedState] based on [inputState] value trim, hides the keyboard and clears the input.
 * @param keyboardController The software keyboard controller.
 * @param inputState A mutable state of string.
 * @param submittedState A mutable state of string.
 */
class ChatWindowBottomBarKeyboardAction(
  private val keyboardController: SoftwareKeyboardController?,
  private val inputState: MutableState<String>,
  private val submittedState: MutableState<String>
): (KeyboardActionScope) -> Unit {

  /**
   * Order matters here: the trimmed text is copied to submittedState before the input is cleared,
   * or an empty string would be submitted.
   */
  override fun invoke(scope: KeyboardActionScope) {
    // Leading and trailing whitespace is dropped, so input of only spaces submits "".
    submittedState.value = inputState.value.trim()
    // The controller may be null, and then no keyboard is hidden but the state updates still
    // happen.
    keyboardController?.hide()
    inputState.value = ""
  }

}
