/*
 * Models one checkout line as the checkout service returns it. Every field is nullable with a null
 * default, so any part of a line may be missing.
 */
package com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item

import java.math.BigDecimal

/** A line of a checkout: the product, its quantity and prices, and its fulfillments (the selected one is the line's). */
data class CartItemPayload(
    val cartItemId: String? = null,
    val quantity: Int? = null,
    val isFreeGift: Boolean? = null,
    val productInfo: ProductInfo? = null,
    val priceInfo: PriceInfo? = null,
    val fulfillments: List<ItemFulfillmentPayload>? = null,
) {
    /**
     * The product shown for the line: its item number, brand, description and image.
     */
    data class ProductInfo(
        val itemNumber: String? = null,
        val brand: String? = null,
        val productDescription: String? = null,
        val imageUrl: String? = null,
    )

    /**
     * The line's prices, one per type; readers pick the one they need by its type string.
     */
    data class PriceInfo(val prices: List<Price>? = null)

    /** A price of the line by type (e.g. "FINAL"). */
    data class Price(val type: String? = null, val value: BigDecimal? = null)
}
