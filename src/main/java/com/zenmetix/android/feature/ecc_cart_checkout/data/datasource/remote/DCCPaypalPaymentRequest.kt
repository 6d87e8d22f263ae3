package com.zenmetix.android.feature.ecc_cart_checkout.data.datasource.remote

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.Address

/** PayPal's approval (its token and payer) for the checkout of a cart, with where and when the order is fulfilled. */
data class DCCPaypalPaymentRequest(
    val token: String?,
    val payerId: String?,
    val deliveryPreference: String,
    val cityName: String,
    val storeId: String?,
    val address: Address,
    val deliveryScheduledTime: String,
    val deliveryScheduledDate: String,
    val isPickup: Boolean,
)
