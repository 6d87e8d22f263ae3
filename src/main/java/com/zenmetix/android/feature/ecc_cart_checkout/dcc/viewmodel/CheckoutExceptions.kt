package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/** The checkout errors the view model reports: a failed review or load, or a failed change to the order. */
enum class CheckoutExceptions { GENERIC_ERROR, UPDATE_ERROR }
