package com.zenmetix.liftoff.chatbot.payload.request

/**
 * No JsonClass annotation, so no generated adapter exists for this class.
 */
data class FormResponseModel(
    val data: Map<String, String>,
    val command: String,
    val value: String,
    val requestType: String
)
