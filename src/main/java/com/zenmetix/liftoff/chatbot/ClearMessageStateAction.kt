package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.util.ChatUtils

private class ClearMessageStateAction(
    private val ui: ChatBotUI,
    private val messageId: Long
) : Function0<Unit> {
    override fun invoke() {
        val session = ChatUtils.chatBotSession
        // The message is dropped from both the pending and the failed collections, so a retry or
        // dismiss leaves neither entry behind.
        session.sendingMessageIds.remove(messageId)
        session.failedMessageIds.remove(messageId)
    }
}
