package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * Moshi generates ChatFormModelJsonAdapter for this class; clickables is the only property with a
 * default.
 */
@JsonClass(generateAdapter = true)
data class ChatFormModel(
    val tabTitle: String?,
    val formInputs : List<ChatFormInputModel>,
    val formButtons : List<ChatFormButtonModel>,
    val clickables: List<Clickables>? = listOf()
)
