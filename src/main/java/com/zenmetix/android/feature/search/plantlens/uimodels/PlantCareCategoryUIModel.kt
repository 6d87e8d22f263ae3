package com.zenmetix.android.feature.search.plantlens.uimodels

/**
 * All display fields may be null, and active defaults to off.
 */
data class PlantCareCategoryUIModel(
    val title: String?,
    val subTitle: String?,
    val resourceId: Int?,
    val active: Boolean = false
)
