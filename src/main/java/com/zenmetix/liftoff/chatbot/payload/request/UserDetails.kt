package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonClass

/**
 * User details payload object
 * @constructor Map user details to this object
 * @see Boolean
 * @see String
 * @see List
 */
@JsonClass(generateAdapter = true)
data class UserDetails(
    val isRegistered: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val custType: String? = null,
    val email: String? = null,
    val identityId: String? = null,
    val segments: List<String>? = null,
    val contractIds: List<String>? = null
)
