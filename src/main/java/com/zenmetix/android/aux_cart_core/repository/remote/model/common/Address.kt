package com.zenmetix.android.aux_cart_core.repository.remote.model.common

/** An address of a checkout (billing, or a pickup store's by its address group id). */
data class Address(
    val addressGroupId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val companyName: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val extn: String? = null,
)
