package com.zenmetix.liftoff.chatbot.composables

import android.net.Uri
import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession

/**
 * Recomposes [CreateCUIErrorAttachmentContent] with the given arguments.
 * @param chatSession The chatbot session object.
 * @param uri The uri of the attachment.
 * @param hasError Whether the message is shown with an error.
 */
class CreateCUIErrorAttachmentContentLambda(
  private val chatSession: ChatBotSession,
  private val uri: Uri,
  private val hasError: Boolean
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Uri and error flag are captured at construction, so a new instance is needed when either
    // changes.
    CreateCUIErrorAttachmentContent(chatSession, uri, hasError)
  }

}
