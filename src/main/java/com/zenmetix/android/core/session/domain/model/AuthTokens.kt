package com.zenmetix.android.core.session.domain.model

/**
 * The tokens of an identity session; [userType] tells a guest from a signed-in user.
 */
data class AuthTokens(
    val accessToken: String,
    val expiresIn: Long,
    val userType: String,
    val identityType: String,
    val token: String
)
