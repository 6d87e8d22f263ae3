package com.zenmetix.android.feature.ecc_cart_checkout.util

/** The kind of a checkout alert, by its name. */
enum class EccAlertType { ERROR, SUCCESS }
