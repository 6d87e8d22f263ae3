package com.zenmetix.android.core.session.remote.model

/**
 * Tokens of a signed-in account, answered by the sign-in calls.
 */
data class AccountLoginResponse(
    val accessToken: String,
    val refreshToken: String?,
    val expiresIn: Long,
    val identityType: String,
    val token: String,
    val userId: String
)
