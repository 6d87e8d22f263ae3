package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/** One earlier chat session in the conversation history. */
@JsonClass(generateAdapter = false)
data class Session(val lucaSessionId: String?)
