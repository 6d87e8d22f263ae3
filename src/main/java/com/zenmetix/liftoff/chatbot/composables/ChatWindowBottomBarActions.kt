package com.zenmetix.liftoff.chatbot.composables

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenmetix.liftoff.chatbot.ChatBotSession

/**
 * Implements the trailing actions of the chat window bottom bar:
 * a voice search button while nothing is typed and the session is empty,
 * a send button otherwise.
 */
class ChatWindowBottomBarActions(
  private val chatSession: ChatBotSession,
  private val submitFlag: MutableState<Boolean>,
  private val inputState: MutableState<String>,
  private val sentState: MutableState<String>,
  private val keyboardController: SoftwareKeyboardController?,
  private val speechLauncher:
  ManagedActivityResultLauncher<Intent, ActivityResult>,
  private val speechIntent: Intent
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Only the first branch shows voice search; once anything was sent or the session has
    // messages, the send button stays.
    when {
      // All conditions must hold: no typed text, no sent text and no session messages.
      inputState.value.isEmpty() && sentState.value.isEmpty() &&
        chatSession.messages.size <= 0 -> {
        voiceSearchIconButton(
          chatSession,
          ChatWindowBottomBarSpeechClick(speechLauncher, speechIntent)
        )
      }
      else -> {
        // Keyed on the four states so the same click object is reused across recompositions until
        // one of them changes.
        val sendClick = remember(
          submitFlag, inputState, sentState, keyboardController
        ) {
          ChatWindowBottomBarSendClick(
            keyboardController, submitFlag, sentState, inputState
          )
        }
        // The remembered click object is handed to the button so a new lambda is not built on
        // every recomposition.
        sendIconButton(chatSession, sendClick)
      }
    }
  }

}
