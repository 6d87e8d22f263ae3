package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** An address of the purchase flow (a fulfillment's or the billing one). */
data class Address(
    val addressGroupId: String?,
    val firstName: String?,
    val lastName: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val isDefault: Boolean,
    val country: String?,
    val companyName: String?,
    val extn: String?,
    val phone: String?,
    val email: String?,
)
