package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.net.Uri
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper

private class ExternalLinkClickAction(
    private val ui: ChatBotUI
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        // The analytics event is published before the link is opened, so it is recorded even if
        // opening the link fails.
        ChatEventHelper.publishChatEvent(ChatEvent.ChatExternalClickThroughEvent)
        val uri = Uri.parse(url)
        // The literal action string is the same as Intent.ACTION_VIEW.
        val intent = Intent("android.intent.action.VIEW", uri)
        ui.openDeepLink(intent, url)
    }
}
