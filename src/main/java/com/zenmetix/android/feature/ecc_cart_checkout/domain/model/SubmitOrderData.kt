package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** The outcome of a submitted order: its id, the loyalty contacts, the contact it was placed with, or the error. */
data class SubmitOrderData(
    val orderId: String?,
    val loyaltyContacts: List<String>?,
    val contactInformation: ContactInformation? = null,
    val errorMessage: String?,
)
