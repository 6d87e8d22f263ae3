package com.zenmetix.liftoff.chatbot.model.session

import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so the generated adapter rejects JSON where either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ChatToken(val authToken: String, val lucaSessionId: String)
