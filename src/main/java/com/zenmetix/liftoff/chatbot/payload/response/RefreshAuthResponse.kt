package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null, so a response lacking either fails to parse.
 */
@JsonClass(generateAdapter = true)
data class RefreshAuthResponse(
    val lucaSessionId: String,
    val token: String
)
