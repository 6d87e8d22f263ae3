package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable

/**
 * Passed as showLiveChat to the bottom bar; invoking it ends the current chat session.
 */
internal class ChatBotUIInitiate1_2_1(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        chatBotUI.endChatSession()
    }
}
