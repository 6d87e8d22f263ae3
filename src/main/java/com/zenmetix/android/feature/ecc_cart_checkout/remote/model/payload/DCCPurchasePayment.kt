package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

/** The payment an order is placed with: the applied payment's id, its card and the security code typed. */
data class DCCPurchasePayment(
    val paymentId: String?,
    val securityCode: String?,
    val cardId: String?,
    val expiryDate: String?,
    val cardType: String?,
)
