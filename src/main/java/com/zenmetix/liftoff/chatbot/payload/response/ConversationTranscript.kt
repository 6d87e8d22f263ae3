package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds an adapter for this class; text defaults to "" only when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class ConversationTranscript(
    val chatManagement: ChatLUCAManagement?,
    val header: HeaderToken,
    val response: List<ChatResponse>?,
    val text: String? = "",
    val status: Status?,
    val requestMessage: String?
)
