package com.zenmetix.liftoff.chatbot

import com.zenmetix.liftoff.chatbot.ChatBotSession.ComponentType
import com.zenmetix.liftoff.chatbot.util.ChatUtils

/**
 * Signals a back press by setting the shared component state to ComponentType.BackPress.
 */
internal object ChatBotUIInitiate1_5 : Function0<Unit> {
    override operator fun invoke() {
        ChatUtils.chatBotSession.componentState.value = ComponentType.BackPress
    }
}
