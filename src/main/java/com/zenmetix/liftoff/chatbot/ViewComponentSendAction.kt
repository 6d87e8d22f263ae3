package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.util.ChatUtils

internal class ViewComponentSendAction(
    private val ui: ChatBotUI,
    private val state: MutableState<Boolean>
) : Function1<ChatMessageSendRequest, Unit> {
    override fun invoke(it: ChatMessageSendRequest) {
        val request = it
        val uiData = request.uiData
        val multiClickValue: Any? = uiData?.extendedAttributes?.let { list ->
            val attribute = list.firstOrNull { attr -> attr.key == "MULTICLICK" }
            attribute?.value
        }
        // A MULTICLICK value that is missing or not a Boolean becomes null and is sent like true.
        val multiClick = multiClickValue as? Boolean
        val areEqual = multiClick == true
        // A request marked MULTICLICK=false is only sent while the state allows it
        if (areEqual || multiClick == null) {
            ui.chatMessageSendCallback.invoke(request)
            val chatBotSession = ChatUtils.chatBotSession
            // Each sent request is tracked right after the callback, so tracking only happens for
            // requests that were actually dispatched.
            chatBotSession.trackSentRequest(request)
        } else if (multiClick == false && !state.value) {
        } else {
            ui.chatMessageSendCallback.invoke(request)
            val chatBotSession = ChatUtils.chatBotSession
            chatBotSession.trackSentRequest(request)
        }
    }
}
