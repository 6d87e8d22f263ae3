package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Parsing fails unless all three fields are present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ClientDataPayload(
    val authToken: String,
    val lucaSessionId: String,
    val pagesVisited: List<PagesVisited>
)
