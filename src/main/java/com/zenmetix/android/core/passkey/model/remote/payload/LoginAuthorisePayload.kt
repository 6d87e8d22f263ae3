package com.zenmetix.android.core.passkey.model.remote.payload

/**
 * Opens a PKCE sign-in: the client, where the code goes, and the S256 challenge of the verifier.
 */
data class LoginAuthorisePayload(
    val clientId: String,
    val redirectUri: String,
    val codeChallenge: String,
    val codeChallengeMethod: String = "S256"
)
