package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * A missing description defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantItemInventory(
    val inventoryDescription: ShopPlantInventoryDescription? = null
)
