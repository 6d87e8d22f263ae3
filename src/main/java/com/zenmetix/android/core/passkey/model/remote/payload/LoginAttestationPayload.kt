package com.zenmetix.android.core.passkey.model.remote.payload

/**
 * The device's passkey assertion over the server's challenge.
 */
data class LoginAttestationPayload(
    val state: String,
    val credentialId: String,
    val challenge: String,
    val signature: String
)
