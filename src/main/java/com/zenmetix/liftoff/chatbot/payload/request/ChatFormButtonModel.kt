package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with the adapter in ChatFormButtonModelJsonAdapter; only deeplink
 * may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ChatFormButtonModel(
    val command: String,
    val id: String,
    val value: String,
    val deeplink: String?
)
