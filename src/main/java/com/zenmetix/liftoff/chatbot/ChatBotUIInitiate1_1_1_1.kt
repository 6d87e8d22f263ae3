package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.composables.ChatUITopAppBar
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Top app bar content, wired to the shared session and the UI's send callback, with
 * ChatBotUIInitiate1_1_1_1_1 as the end-session handler.
 */
internal class ChatBotUIInitiate1_1_1_1(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChatUITopAppBar(
            ChatUtils.chatBotSession,
            chatBotUI.chatMessageSendCallback,
            ChatBotUIInitiate1_1_1_1_1(chatBotUI)
        )
    }
}
