package com.zenmetix.android.core.minicart.ecc.domain.model

/**
 * One product and its quantity, as an add-to-cart request sends it.
 */
data class AddToCartPayload(
    val productId: String,
    val quantity: Int,
)
