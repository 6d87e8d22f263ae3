package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import java.math.BigDecimal

/**
 * Quantities are plain ints with no checks here. itemPrice is null when no price is known.
 */
data class PaintConfigAddToCartModel(
    val omniItemId: String,
    val storeId: String,
    val storeName: String,
    val itemPrice: BigDecimal?,
    val minQty: Int,
    val mulQty: Int,
    val maxPurchaseQty: Int,
    val totalAvailableQuantity: Int,
    val isBrandAvailable: Boolean = false
)
