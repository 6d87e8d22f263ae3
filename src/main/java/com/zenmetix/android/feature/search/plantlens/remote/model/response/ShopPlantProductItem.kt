package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Wrapper whose product may be absent or null; both give a null product.
 */
@JsonClass(generateAdapter = true)
data class ShopPlantProductItem(
    val product: ShopPlantProductDetails?
)
