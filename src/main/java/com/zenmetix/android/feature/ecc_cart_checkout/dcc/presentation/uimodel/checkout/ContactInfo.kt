package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Both fields are nullable, so a contact may have neither email nor phone.
 */
data class ContactInfo(
    val email: String?,
    val phone: String?
)
