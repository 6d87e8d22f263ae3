package com.zenmetix.android.core.passkey.model.remote.response

/**
 * The challenge to sign and the passkeys registered for the account.
 */
data class LoginAttestation(
    val challenge: String,
    val credentialIds: List<String>
)
