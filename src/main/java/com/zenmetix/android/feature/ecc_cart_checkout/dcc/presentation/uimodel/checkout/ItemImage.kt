package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * itemQuantity is held as a String, not a number, so it must be parsed before any arithmetic.
 */
data class ItemImage(
    val imageUrl: String,
    val itemQuantity: String,
    val description: String
)
