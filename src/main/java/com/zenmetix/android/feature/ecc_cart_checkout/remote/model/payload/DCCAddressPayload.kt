package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** The billing address of a submitted order. */
data class DCCAddressPayload(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber2: String?,
    val emailAddress: String?,
    val addressNickName: String?,
    val key: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val defaultPhoneNumber: String?,
    val defaultEmailAddress: String?,
    val isValidation: Boolean,
    val isBillingAddress: Boolean,
    val addressType: String?,
    val defaultSMS: Boolean,
)
