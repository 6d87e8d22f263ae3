package com.zenmetix.liftoff.chatbot.model.session

/**
 * Every field is a nullable var defaulting to null, so an instance can be created empty and filled
 * in later.
 */
data class ChatAgentSessionParams(
    var agentSessionId: String? = null,
    var agentId: String? = null,
    var agentName: String? = null,
    var agentSkill: String? = null
)
