package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.util.ChatUtils

private class RemoveMessageSenderAction(
    private val messageId: Long
) : Function0<Any?> {
    override fun invoke(): Any? {
        val session = ChatUtils.chatBotSession
        // This returns whatever the removal yields, and nothing when no entry is pending for this
        // id.
        return session.sendingMessageIds.remove(messageId)
    }
}
