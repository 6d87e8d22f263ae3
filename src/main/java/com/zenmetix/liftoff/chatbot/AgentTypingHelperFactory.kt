package com.zenmetix.liftoff.chatbot

private object AgentTypingHelperFactory : Function0<ChatBotUI.AgentTypingHelper> {
    override fun invoke(): ChatBotUI.AgentTypingHelper {
        // Each call builds a new helper, so the caller decides how long one instance lives.
        return ChatBotUI.AgentTypingHelper()
    }
}
