package com.zenmetix.android.feature.search.plantlens.uimodels

/**
 * All fields default to null, so any subset can be left unset.
 */
data class PlantOtherMatchUIModel(
    val imageUrl: String? = null,
    val license: String? = null,
    val otherPlantName: String? = null,
    val plantUIModel: PlantUIModel? = null
)
