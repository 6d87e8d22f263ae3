package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A code block that is used to update the send message flow.
 * Sets [submitFlag], [sentState] and [inputState] values accordingly
 * and hides the software keyboard.
 * @param submitFlag A mutable state of boolean.
 * @param inputState A mutable state of string.
 * @param sentState A mutable state of string.
 * @param keyboardController The software keyboard controller.
 */
class ChatWindowBottomBarSendClick(
  private val keyboardController: SoftwareKeyboardController?,
  private val submitFlag: MutableState<Boolean>,
  private val inputState: MutableState<String>,
  private val sentState: MutableState<String>
): () -> Unit {

  /**
   * The flag is raised first, so observers of submitFlag see it set in the same update as the new
   * sent text.
   */
  override fun invoke() {
    submitFlag.value = true
    // Trimming happens here, so a message of only spaces is sent as "".
    sentState.value = inputState.value.trim()
    // Cleared after the copy so the trimmed value is read from the text the user typed.
    inputState.value = ""
    // The controller may be null, and then nothing is hidden.
    keyboardController?.hide()
  }

}
