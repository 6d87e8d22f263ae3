package com.zenmetix.android.aux_cart_core.repository.remote.model.common

/** The checkout service's answer to a placed order: its order id, contact and loyalty contacts. */
data class PlaceOrderData(
    val orderId: String? = null,
    val contactInformation: CheckoutData.ContactInformation? = null,
    val loyaltyReward: List<String>? = null,
)
