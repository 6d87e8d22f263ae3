package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.composables.chatWindowBottomBar
import com.zenmetix.liftoff.chatbot.util.ChatUtils

internal class ChatBotUIInitiate1_2(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Empty connectSessionCommand means no connect command is supplied from here.
        chatWindowBottomBar(
            session = ChatUtils.chatBotSession,
            chatMessageSendCallback = chatBotUI.chatMessageSendCallback,
            connectSessionCommand = "",
            showLiveChat = ChatBotUIInitiate1_2_1(chatBotUI)
        )
    }
}
