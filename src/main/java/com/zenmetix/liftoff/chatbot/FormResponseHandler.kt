package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.util.ChatUtils

class FormResponseHandler(
    private val chatBotUI: ChatBotUI
) : (FormResponseModel) -> Unit {
    override fun invoke(value: FormResponseModel) {
        // The id is the current time in milliseconds, so two submissions in the same millisecond
        // get the same id.
        val requestSubmit = ChatMessageSendRequest(
            messageId = System.currentTimeMillis(),
            title = value.value,
            uiData = UIData(
                extendedAttributes = value.data.map { ExtendedAttribute(it.key, it.value) },
                value = value.value,
                command = value.command,
                data = listOf<Any>()
            ),
            requestType = value.requestType
        )
        chatBotUI.chatMessageSendCallback.invoke(requestSubmit)
        // Transcript requests go to the callback but are kept out of the session history; every
        // other request type is both sent and recorded.
        if (value.requestType != "SEND_TRANSCRIPT") {
            ChatUtils.chatBotSession.addMessage(requestSubmit)
        }
    }
}
