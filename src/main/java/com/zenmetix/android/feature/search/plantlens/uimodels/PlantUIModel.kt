package com.zenmetix.android.feature.search.plantlens.uimodels

/**
 * Every field is nullable with a null default, so a partial response still builds a model.
 */
data class PlantUIModel(
    val plantName: String? = null,
    val plantScientificName: String? = null,
    val imageUrl: String? = null,
    val license: String? = null,
    val plantCareCategories: Map<String,List<PlantCareCategoryUIModel>?>? = null,
    val ominiItemIds: List<String>? = null,
    val localizedName: String? = null
)
