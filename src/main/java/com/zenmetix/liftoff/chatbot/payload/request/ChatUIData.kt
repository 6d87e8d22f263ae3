package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any JSON object parses, even an empty one.
 */
@JsonClass(generateAdapter = true)
data class ChatUIData (
    val command: String?,
    val extendedAttributes: List<ExtendedAttribute>?,
    val value: String?,
    val data: Any?,
)
