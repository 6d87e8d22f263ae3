package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * One additional service line, pairing a service type with its quantity.
 */
data class CheckoutAdditionalServiceUiModel(
    val serviceType: String,
    val quantity: Int
)
