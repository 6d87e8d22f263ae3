package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions

/**
 * State for the place-order action. The submit button starts disabled and the option starts as
 * CARDS; orderValue is preformatted text.
 */
data class PlaceOrderUiModel(
    val paymentOptions: PaymentOptions = PaymentOptions.CARDS,
    val isSubmitOrderEnabled: Boolean = false,
    val orderValue: String
)
