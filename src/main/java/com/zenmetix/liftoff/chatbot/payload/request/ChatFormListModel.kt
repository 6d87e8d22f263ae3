package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Wraps the form directive list; the list may be empty but not null or missing.
 */
@JsonClass(generateAdapter = true)
data class ChatFormListModel(
    val formDirectives: List<ChatFormModel>
)
