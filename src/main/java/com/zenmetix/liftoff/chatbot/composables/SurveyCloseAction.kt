package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper

class SurveyCloseAction(
    private val openState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Publishes the close event first, then sets the shared open state to true.
     */
    override fun invoke() {
        ChatEventHelper.publishChatEvent(ChatEvent.ChatSurveyClose)
        openState.value = true
    }
}
