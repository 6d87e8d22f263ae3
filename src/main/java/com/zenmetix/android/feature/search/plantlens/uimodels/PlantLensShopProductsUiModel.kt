package com.zenmetix.android.feature.search.plantlens.uimodels

/**
 * The error flag and the list are independent, so an error can be set with or without a list.
 */
data class PlantLensShopProductsUiModel(
    val shopPlantsUiModel: List<PlantLensShopProductsDetails>? = null,
    val isShopPlantError: Boolean = false
)
