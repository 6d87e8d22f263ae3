package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonClass

/** Outcome of a request as the server reports it: [event] carries its status code. */
@JsonClass(generateAdapter = false)
data class Status(val event: Event?)

/** A status event; [code] arrives as a JSON number (1102 delivered, 1702 disconnect, 2401 token expired ...). */
@JsonClass(generateAdapter = true)
data class Event(val code: Double)
