package com.zenmetix.android.core.minicart.ecc.remote.model.response

/** Whether a payment option (PayPal, lease-to-own, store pay) is offered for the cart and at checkout, with its alert. */
data class PaymentOptionAvailability(
    val enable: Boolean? = null,
    val alert: String? = null,
    val cartEligibility: Boolean? = null,
    val checkoutEligibility: Boolean? = null,
)
