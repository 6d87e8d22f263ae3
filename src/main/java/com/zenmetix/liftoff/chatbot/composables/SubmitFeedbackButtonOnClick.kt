package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper

class SubmitFeedbackButtonOnClick(
    private val onSubmit: () -> Unit,
) : () -> Unit {
    /**
     * The submit event is published before onSubmit runs, so it is sent even if onSubmit throws.
     */
    override fun invoke() {
        ChatEventHelper.publishChatEvent(ChatEvent.ChatSurveySubmit)
        onSubmit()
    }
}
