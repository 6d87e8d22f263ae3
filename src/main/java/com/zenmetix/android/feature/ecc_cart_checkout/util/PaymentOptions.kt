package com.zenmetix.android.feature.ecc_cart_checkout.util

/** The payment a placed order goes through; the checkout's bottom bar labels its button by it. */
enum class PaymentOptions { CARDS, PAYPAL, LOWES_PAY, PROGRESSIVE_LEASING }
