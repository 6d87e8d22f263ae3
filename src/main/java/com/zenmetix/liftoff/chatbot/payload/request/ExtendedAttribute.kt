package com.zenmetix.liftoff.chatbot.payload.request

import com.zenmetix.liftoff.chatbot.network.AnyAnnotation
import com.squareup.moshi.JsonClass

/**
 * key defaults to an empty string when absent; value is required and uses the AnyAnnotation
 * qualifier.
 */
@JsonClass(generateAdapter = true)
data class ExtendedAttribute(
    val key: String = "",
    @AnyAnnotation val value: Any
)
