package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

/**
 * @param chatSession The chatbot master session object.
 * @param onSendRequest A simple lambda expression that sends a [ChatMessageSendRequest] message
 * from the view.
 * @param content The composable content passed on to the bar.
 */
class ChatWindowBottomBarContent(
  private val chatSession: ChatBotSession,
  private val onSendRequest: (ChatMessageSendRequest) -> Unit,
  private val content: @Composable () -> Unit
): @Composable () -> Unit {

  /**
   * Delegates to menuOptionsIconButton, passing the session, the send lambda and the content
   * through unchanged.
   */
  @Composable
  override fun invoke() {
    menuOptionsIconButton(chatSession, onSendRequest, content)
  }

}
