package com.zenmetix.android.core.passkey.model.remote.response

/**
 * The sign-in transaction opened by the authorise call.
 */
data class AuthoriseResponse(
    val state: String
)
