package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.util.ChatUtils

class FormSubmitHandler(
    private val chatBotUI: ChatBotUI
) : (FormResponseModel) -> Unit {
    override fun invoke(value: FormResponseModel) {
        val requestSubmit = ChatMessageSendRequest(
            messageId = System.currentTimeMillis(),
            title = value.value,
            uiData = UIData(
                extendedAttributes = value.data.map { ExtendedAttribute(it.key, it.value) },
                value = value.value,
                command = value.command,
                data = listOf<Any>(),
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
            formType = formDescription,
            linkName = formCompleteEvent,
            agentId = ChatUtils.sessionParams.agentSessionParams.agentId,
            agentSkill = ChatUtils.sessionParams.agentSessionParams.agentSkill,
            sessionType = ChatUtils.pendingRequest.chatType
        )
        ChatEventHelper.publishChatEvent(orderNumber)
    }
}
