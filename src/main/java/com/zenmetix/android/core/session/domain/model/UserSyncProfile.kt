package com.zenmetix.android.core.session.domain.model

/**
 * The signed-in account's profile as the account sync answers it.
 */
data class UserSyncProfile(
    val firstName: String,
    val customerType: String,
    val emailAddress: String,
    val audiences: List<String> = emptyList()
)
