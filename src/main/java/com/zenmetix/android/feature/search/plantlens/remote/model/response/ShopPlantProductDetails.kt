package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a response that omits any key still parses; callers must null-check
 * each one.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantProductDetails(
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val itemNumber: String?,
    val itemInventory: ShopPlantItemInventory?,
    val modelId: String?,
    val omniItemId: String?,
    val pdURL: String?,
    val productPrice: ShopPlantProductPrice?,
    val rating: Double?,
    val reviewCount: Int?
)
