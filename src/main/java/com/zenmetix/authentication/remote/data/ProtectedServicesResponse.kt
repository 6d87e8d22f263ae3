package com.zenmetix.authentication.remote.data

/**
 * Wraps the list of protected endpoints; an empty list means no entries.
 */
data class ProtectedServicesResponse(
    val protectedServices: List<ProtectedService>
)
