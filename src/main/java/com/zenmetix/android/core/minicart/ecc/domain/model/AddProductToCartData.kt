package com.zenmetix.android.core.minicart.ecc.domain.model

/**
 * itemCount defaults to -1, so a value below zero means no count was set rather than an empty
 * cart.
 */
data class AddProductToCartData(
    val cartId: String = "1",
    val itemCount: Int = -1,
    val cartItems: List<CartItem> = listOf(),
)
