package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession.ComponentType
import com.zenmetix.liftoff.chatbot.composables.WebView
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel

/**
 * Renders a web view for a WebView component state.
 */
internal class ChatBotUIInitiate1_4_3(private val componentType: ComponentType) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws ClassCastException unless componentType is ComponentType.WebView.
        WebView(
            webUrl = ((componentType as ComponentType.WebView).url)
        )
    }
}
