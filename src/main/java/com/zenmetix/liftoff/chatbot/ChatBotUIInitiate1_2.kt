package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.material.ExperimentalMaterialApi
import com.zenmetix.liftoff.chatbot.composables.ChatWindowBottomBar
import com.zenmetix.liftoff.chatbot.util.ChatUtils

@OptIn(ExperimentalMaterialApi::class)
internal class ChatBotUIInitiate1_2(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Empty connectSessionCommand means no connect command is supplied from here.
        ChatWindowBottomBar(
            chatBotSession = ChatUtils.chatBotSession,
            chatSendRequest = chatBotUI.chatMessageSendCallback,
            initialText = "",
            endChatSession = { ChatBotUIInitiate1_2_1(chatBotUI)() }
        )
    }
}
