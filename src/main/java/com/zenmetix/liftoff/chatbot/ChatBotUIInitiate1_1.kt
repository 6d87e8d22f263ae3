package com.zenmetix.liftoff.chatbot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.liftoff.chatbot.ui.theme.topBarSpacerSize
import com.zenmetix.liftoff.chatui.compose.WithDefaultCUITopBar

/**
 * Header column for the chat screen: the default top bar wrapper around the chat top app bar, then
 * a fixed spacer below it.
 */
internal class ChatBotUIInitiate1_1(private val chatBotUI: ChatBotUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WithDefaultCUITopBar {
                ChatBotUIInitiate1_1_1_1(chatBotUI).invoke()
            }
            // Keeps a gap of topBarSpacerSize under the top bar, which sits above later content in
            // the column.
            Spacer(modifier = Modifier.height(topBarSpacerSize))
        }
    }
}
