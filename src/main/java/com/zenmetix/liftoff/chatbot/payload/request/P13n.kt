package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/** Personalisation the chat is sent with: the customer's store, zip code, state and audiences. */
@JsonClass(generateAdapter = true)
data class P13n(
    val zipCode: String = "",
    val storeId: String = "",
    val state: String = "",
    val audienceList: List<String> = emptyList(),
)
