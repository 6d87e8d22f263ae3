package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * All three fields are required and non-null when parsed from JSON.
 */
@JsonClass(generateAdapter = true)
data class Clickables(
    val command: String,
    val extendedAttributes: List<ExtendedAttribute>,
    val value: String
)
