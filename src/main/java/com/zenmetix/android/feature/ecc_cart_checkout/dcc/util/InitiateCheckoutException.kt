package com.zenmetix.android.feature.ecc_cart_checkout.dcc.util

/**
 * The message is passed only as an override, so it is null when none is given.
 */
data class InitiateCheckoutException(override val message: String? = null) : Exception()
