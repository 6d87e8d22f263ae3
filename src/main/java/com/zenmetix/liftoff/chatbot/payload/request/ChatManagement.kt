package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * All three flags are nullable with no defaults, so missing keys simply read as null.
 */
@JsonClass(generateAdapter = true)
data class ChatManagement(
    val shouldEndChat: Boolean?,
    val shouldStartSurvey: Boolean?,
    val skipPiiMasking: Boolean?
)
