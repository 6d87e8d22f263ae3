package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds RefreshRequestPayloadJsonAdapter for this class; both fields are required.
 */
@JsonClass(generateAdapter = true)
public data class RefreshRequestPayload(val jwtToken: String, val lucaSessionId: String)
