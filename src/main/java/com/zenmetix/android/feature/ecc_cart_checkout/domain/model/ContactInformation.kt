package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The contact of an order: email and phone. */
data class ContactInformation(val email: String?, val phone: String?)
