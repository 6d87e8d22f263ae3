package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * productList has no default, so the generated constructor always needs it passed in.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantItemsResponse(
    val productList: List<ShopPlantProductItem>?
)
