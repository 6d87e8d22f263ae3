package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/**
 * Every flag is nullable with no default, so an absent key and an explicit null both read as null.
 */
@JsonClass(generateAdapter = true)
data class ChatLUCAManagement(
    val shouldEndChat: Boolean?,
    val shouldStartSurvey: Boolean?,
    val skipPiiMasking: Boolean?
)
