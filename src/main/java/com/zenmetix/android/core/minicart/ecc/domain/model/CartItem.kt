package com.zenmetix.android.core.minicart.ecc.domain.model

/**
 * quantity defaults to -1, not zero, so an unset quantity differs from a real zero quantity.
 */
data class CartItem(
    val cartItemId: String? = "",
    val quantity: Int = -1,
)
