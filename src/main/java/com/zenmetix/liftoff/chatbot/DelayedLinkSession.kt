package com.zenmetix.liftoff.chatbot

import android.net.Uri

import com.zenmetix.liftoff.chatbot.util.ChatUtils
import kotlinx.coroutines.delay

class DelayedLinkSession(private val link: Uri) {
    suspend fun run() {
        // Waits one second on the caller's coroutine before the session opens the link as a
        // string.
        delay(1000)
        ChatUtils.chatBotSession.openLink(link.toString())
    }
}
