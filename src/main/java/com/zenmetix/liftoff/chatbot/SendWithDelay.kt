package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendWithDelay(
    private val chatBotUI: ChatBotUI
) : (ChatMessageSendRequest) -> Unit {
    override fun invoke(value: ChatMessageSendRequest) {
        // A new Main-dispatcher scope is made per call and never cancelled, so the delayed send
        // still runs if the screen goes away.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            DelayedSend(chatBotUI, value).run()
        }
    }
}
