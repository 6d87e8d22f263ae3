package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * amount is a String, so any arithmetic needs parsing first.
 */
data class PaymentScheduleUiModel(
    val title: String,
    val subText: String,
    val amount: String
)
