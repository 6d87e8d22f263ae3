package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Callback that posts the shared chat session's history when invoked.
 */
internal object ChatBotUIInitiate1_3 : Function0<Unit> {
    override operator fun invoke() {
        ChatUtils.chatBotSession.postHistory()
    }
}
