package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable

/**
 * Composable passed to the top app bar as its end-session action; invoking it ends the chat
 * session.
 */
internal class ChatBotUIInitiate1_1_1_1_1(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        chatBotUI.endChatSession()
    }
}
