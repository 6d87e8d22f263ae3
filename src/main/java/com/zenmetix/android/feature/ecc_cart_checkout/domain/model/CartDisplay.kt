package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import com.zenmetix.android.core.minicart.ecc.remote.model.response.EccCartItem

/**
 * The cart as the cart screen shows it: its id, its lines and its subtotal.
 */
data class CartDisplay(
    val cartId: String?,
    val displayItems: List<EccCartItem>,
    val subTotal: String?,
)
