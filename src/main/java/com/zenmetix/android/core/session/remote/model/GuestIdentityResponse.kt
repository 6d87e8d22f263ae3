package com.zenmetix.android.core.session.remote.model

/**
 * Answer of the guest identity call.
 */
data class GuestIdentityResponse(
    val accessToken: String,
    val expiresIn: Long,
    val identityType: String,
    val token: String
)
