package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Prices arrive as display strings except wasPrice, which is numeric; any may be missing.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantProductPrice(
    val displayPrice: String?,
    val displayType: String?,
    val priceType: String?,
    val savings: String?,
    val wasPrice: Double?
)
