package com.zenmetix.android.core.passkey.model.remote.response

/**
 * The authorisation code of a completed passkey sign-in.
 */
data class LoginTokenResponse(
    val code: String
)
