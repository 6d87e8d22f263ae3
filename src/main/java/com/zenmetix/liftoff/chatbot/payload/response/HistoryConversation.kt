package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/**
 * The name converastionTranscript is also the JSON key, so renaming the property changes the wire
 * format.
 */
@JsonClass(generateAdapter = true)
data class HistoryConversation(
 val sessionList: List<Session>?,
 val converastionTranscript: List<ConversationTranscript>
)
