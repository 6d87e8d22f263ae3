package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/** What the checkout screen shows while a request runs: nothing, a bar above the bottom bar, or a full-screen spinner. */
enum class CheckoutLoadingType { NONE, BOTTOM_BAR, FULL_SCREEN }
