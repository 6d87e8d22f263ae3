package com.zenmetix.android.core.passkey.model.remote.payload

/**
 * Trades the authorisation code for tokens, proving the PKCE verifier.
 */
data class PostAuthorisePayload(
    val code: String,
    val codeVerifier: String,
    val clientId: String
)
