package com.zenmetix.liftoff.chatbot.model.session

import com.squareup.moshi.JsonClass

/**
 * With no generated adapter, Moshi's built-in enum adapter maps these by constant name.
 */
@JsonClass(generateAdapter = false)
enum class ChatEnvironment {
    STAGE,
    PROD
}
