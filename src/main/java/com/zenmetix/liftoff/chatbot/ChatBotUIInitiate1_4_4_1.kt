package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.ChatBotSession.ComponentType
import com.zenmetix.liftoff.chatbot.composables.CreateCUIUserFooter
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel

/**
 * Renders the user footer with the message timestamp for a read sender message.
 */
internal class ChatBotUIInitiate1_4_4_1(private val componentType: ComponentType) :
    @Composable () -> Unit {
    /**
     * The cast throws ClassCastException unless componentType is ComponentType.ReadSenderMessage.
     */
    @Composable
    override fun invoke() {
        (componentType as ComponentType.ReadSenderMessage).let { item ->
            CreateCUIUserFooter(item.timestamp, true)
        }
    }
}
