package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Every field is optional and nullable, so an empty JSON object decodes to all nulls.
 */
@JsonClass(generateAdapter = true)
public data class StoreDetails(
    val city: String? = null,
    val id: String? = null,
    val name: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
)
