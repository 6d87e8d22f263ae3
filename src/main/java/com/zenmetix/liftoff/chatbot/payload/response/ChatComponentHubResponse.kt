package com.zenmetix.liftoff.chatbot.payload.response

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.squareup.moshi.JsonClass

/**
 * Header and response are non-null with no default, so parsing fails when either is absent or
 * null; text defaults to an empty string only when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class ChatComponentHubResponse(
    val chatManagement: ChatLUCAManagement?,
    val header: HeaderToken,
    val response:List<ChatResponse>,
    val text:String? = "",
    val status: Status?,
    val originalRequest: ChatMessageRequest?
)
