package com.zenmetix.android.core.minicart.ecc.domain.model

/**
 * quantity defaults to -1, not zero, so an unset quantity differs from a real zero quantity.
 */
data class CartItem(
    val cartItemId: String? = "",
    val quantity: Int = -1,
    val priceInfo: PriceInfo? = null,
    val productInfo: ProductInfo? = null,
) {
    /** The line's prices by type (FINAL: what the customer pays). */
    data class PriceInfo(val prices: List<Price>? = null)
    data class Price(val type: String? = null, val value: java.math.BigDecimal? = null)

    /** The product of the line. */
    data class ProductInfo(val itemNumber: String? = null, val vendor: String? = null, val model: String? = null, val omniItemId: String? = null)
}
