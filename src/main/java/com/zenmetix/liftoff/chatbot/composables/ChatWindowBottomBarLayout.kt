package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

/**
 * Recomposes the [ChatWindowBottomBar] with the given arguments.
 * @param chatSession The chatbot session object.
 * @param onSendRequest A simple [ChatMessageSendRequest] lambda expression.
 * @param hint The hint text of the bar.
 * @param content The composable content passed on to the bar.
 */
class ChatWindowBottomBarLayout(
  private val chatSession: ChatBotSession,
  private val onSendRequest: (ChatMessageSendRequest) -> Unit,
  private val hint: String,
  private val content: @Composable () -> Unit
): @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Arguments are forwarded in the same order they were received.
    ChatWindowBottomBar(
      chatSession, onSendRequest, hint, content
    )
  }

}
