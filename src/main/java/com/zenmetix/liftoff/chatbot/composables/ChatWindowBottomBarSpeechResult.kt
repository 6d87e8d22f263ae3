package com.zenmetix.liftoff.chatbot.composables

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

/**
 * Retrieves the first transcript from the speech recognition result
 * and sets [transcriptState].
 * @param transcriptState This is a state designed to update the input text string.
 */
class ChatWindowBottomBarSpeechResult(
  private val transcriptState: MutableState<String>
): (ActivityResult) -> Unit {

  override fun invoke(result: ActivityResult) {
    // Any result code other than RESULT_OK, such as a cancel, leaves transcriptState untouched.
    when (result.resultCode) {
      Activity.RESULT_OK -> {
        // Only the first transcript is used; a missing intent or missing results list gives null
        // here.
        val items: String? = result
          .data
          ?.getStringArrayListExtra(
            RecognizerIntent.EXTRA_RESULTS
          )?.get(0)
        // A null transcript leaves the current input as it is.
        items?.let {
          transcriptState.value = items
        }
      }
    }
  }

}
