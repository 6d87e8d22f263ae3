package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Every field is required and non-null; Moshi codegen pairs this class with
 * ChatFormInputModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ChatFormInputModel(
    val id: String,
    val label: String,
    val pre_filled_value: String,
    val required: Boolean,
    val type: String,
    val validation: String
)
