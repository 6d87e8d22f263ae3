package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Display row for an item with a prorated price. All fields default to empty or zero, and prices
 * are preformatted strings.
 */
data class ProratedItemInfo(
    val image: String = "",
    val productBrand: String = "",
    val productName: String = "",
    val quantity: Int = 0,
    val subTotal: String = "",
    val proratedPrice: String = ""
)
