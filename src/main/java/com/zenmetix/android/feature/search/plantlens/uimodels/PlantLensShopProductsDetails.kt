package com.zenmetix.android.feature.search.plantlens.uimodels

import com.zenmetix.android.feature.search.plantlens.remote.model.response.ShopPlantProductPrice

/**
 * Every field is nullable with a null default, so a product can be built from a partial response.
 */
data class PlantLensShopProductsDetails(
    val brand: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val itemNumber: String? = null,
    val modelId: String? = null,
    val omniItemId: String? = null,
    val pdURL: String? = null,
    val productPrice: ShopPlantProductPrice? = null,
    val rating: Double? = null,
    val reviewCount: Int? = null
)
