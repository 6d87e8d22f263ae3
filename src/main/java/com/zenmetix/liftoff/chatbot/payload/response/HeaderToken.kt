package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/**
 * chatType and chatLanguage fall back to "bot" and "en-US" only when the key is absent; an
 * explicit JSON null keeps null.
 */
@JsonClass(generateAdapter = true)
data class HeaderToken(
    val lucaSessionId: String,
    val sessionId: String?,
    val userId: String,
    val agentSessionId: String?,
    val messageId: Long,
    val chatType: String? = "bot",
    val chatLanguage: String? = "en-US",
)
