package com.zenmetix.android.core.passkey.model.remote.payload

/**
 * The account whose passkey signs in, within the sign-in transaction [state].
 */
data class PasskeyInfo(
    val email: String,
    val state: String
)
