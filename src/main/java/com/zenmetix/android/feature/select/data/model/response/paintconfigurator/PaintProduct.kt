package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

/** A paint product of the selected colour, location, sheen and size: one brand option of the detail. */
data class PaintProduct(
    val productId: String,
    val brand: String,
    val description: String?,
    val imageUrl: String?,
    val price: Double?,
    val available: Boolean,
    val rating: Double?,
    val ratingsAmount: Int?,
    val minQty: Int?,
    val multipleQty: Int?,
    val maxQty: Int?,
    val availableQty: Int?
)
