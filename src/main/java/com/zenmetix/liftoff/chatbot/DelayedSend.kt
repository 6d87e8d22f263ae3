package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import kotlinx.coroutines.delay

class DelayedSend(private val chatBotUI: ChatBotUI,
                  private val resetPasswordRequest: ChatMessageSendRequest,) {
    suspend fun run() {
        // Waits one second before sending, then records the request in the session history after
        // the callback returns.
        delay(1000)
        chatBotUI.chatMessageSendCallback(resetPasswordRequest)
        ChatUtils.chatBotSession.addMessage(resetPasswordRequest)
    }
}
