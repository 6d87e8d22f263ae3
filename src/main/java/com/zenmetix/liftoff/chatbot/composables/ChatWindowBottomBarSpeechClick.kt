package com.zenmetix.liftoff.chatbot.composables

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * A lambda code block that launches the speech recognition intent.
 * @param speechLauncher The managed result launcher that starts the intent.
 * @param intent The speech recognition intent to launch.
 */
class ChatWindowBottomBarSpeechClick(
  private val speechLauncher:
  ManagedActivityResultLauncher<Intent, ActivityResult>,
  private val intent: Intent
): () -> Unit {

  /**
   * Each call starts a new recognition activity with the same intent, and the result goes to the
   * launcher's callback.
   */
  override fun invoke() { speechLauncher.launch(intent) }

}
