package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so an empty object parses.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantInventoryDescription(
    val message: String? = null,
    val status: String? = null
)
