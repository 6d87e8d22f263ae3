package com.zenmetix.android.aux_account.remote.model.commerce

/**
 * One of the signed-in user's saved addresses, as the account's address service returns it.
 */
data class CommerceAddress(
    val addressId: String? = null,
    val nickName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val phoneNumber: String? = null,
    val isPrimary: Boolean = false
)
