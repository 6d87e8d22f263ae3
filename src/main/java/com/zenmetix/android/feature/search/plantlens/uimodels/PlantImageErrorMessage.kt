package com.zenmetix.android.feature.search.plantlens.uimodels

/**
 * Both values are Int, so they hold resource ids rather than text; null means no message.
 */
data class PlantImageErrorMessage(
    val errorTitle: Int? = null,
    val errorDes: Int? = null
)
