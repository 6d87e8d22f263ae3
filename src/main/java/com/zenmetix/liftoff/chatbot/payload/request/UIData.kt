package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * UI Data type payload object
 * @see String
 * @see List
 * @see ExtendedAttribute
 */
@JsonClass(generateAdapter = true)
data class UIData(
    val command: String?,
    val extendedAttributes: List<ExtendedAttribute>?,
    val value: String?,
    val data: Any?,
    val formId: Long = -1L
)
