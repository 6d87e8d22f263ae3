package com.zenmetix.liftoff.chatbot

import android.content.Intent
import android.net.Uri

class OpenLinkHandler(
    private val chatBotUI: ChatBotUI
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The string is parsed as given; the intent and the raw string are both handed on to
        // openDeepLink.
        val parsedUri = Uri.parse(value)
        val intent = Intent(Intent.ACTION_VIEW, parsedUri)
        chatBotUI.openDeepLink(intent, value)
    }
}
