package com.zenmetix.authentication.remote.data

/**
 * One protected endpoint, identified only by its URL string.
 */
data class ProtectedService(
    val url: String,
)
