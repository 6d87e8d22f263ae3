package com.zenmetix.liftoff.chatbot

import android.net.Uri
import com.zenmetix.liftoff.chatbot.util.ChatUtils

private class RemoveFileUriAction(
    private val fileUri: Uri
) : Function0<Any?> {
    override fun invoke(): Any? {
        val session = ChatUtils.chatBotSession
        // The removal is keyed by the Uri itself, so only an equal Uri removes the entry.
        return session.pendingAttachments.remove(fileUri)
    }
}
