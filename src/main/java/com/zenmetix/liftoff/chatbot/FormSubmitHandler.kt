package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.util.ChatUtils

class FormSubmitHandler(
    private val chatBotUI: ChatBotUI
) : (FormResponseModel) -> Unit {
    override fun invoke(value: FormResponseModel) {
        val requestSubmit = ChatMessageSendRequest(
            id = System.currentTimeMillis(),
            value = value.value,
            data = UIData(
                extendedAttributes = value.data,
                value = value.value,
                command = value.command,
                data = listOf(),
                formId = System.currentTimeMillis()
            ),
            requestType = value.requestType
        )
        chatBotUI.chatMessageSendCallback.invoke(requestSubmit)
        ChatUtils.chatBotSession.addMessage(requestSubmit)
        var formDescription = "chat_order_status_order_number"
        var formCompleteEvent = "chat_order_status_order_number_success"
        // Any form carrying an "email_phone" key is reported as the email-or-phone lookup; every
        // other form is reported as the order-number lookup.
        if (value.data.containsKey("email_phone")) {
            formDescription = "chat_order_status_email_or_phone"
            formCompleteEvent = "chat_order_status_email_or_phone_success"
        }
        // Command, action and display text are read from the current session state at publish
        // time, after the request has already been sent.
        val orderNumber = ChatEvent.ChatOrderFormComplete(
            formDescription = formDescription,
            formCompleteEvent = formCompleteEvent,
            botCommand = ChatUtils.sessionParams.activeCommand.command,
            botAction = ChatUtils.sessionParams.activeCommand.action,
            displayText = ChatUtils.pendingRequest.displayText
        )
        ChatEventHelper.publishChatEvent(orderNumber)
    }
}
