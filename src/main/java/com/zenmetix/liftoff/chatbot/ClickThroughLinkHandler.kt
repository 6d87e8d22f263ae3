package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.net.Uri

import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper

class ClickThroughLinkHandler(
    private val chatBotUI: ChatBotUI
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The click-through event is published before the link is parsed or opened, so it is
        // recorded even if opening fails.
        ChatEventHelper.publishChatEvent(ChatEvent.ChatExternalClickThroughEvent)
        val parsedUri = Uri.parse(value)
        val intent = Intent(Intent.ACTION_VIEW, parsedUri)
        chatBotUI.openDeepLink(intent, value)
    }
}
