package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so missing keys give null values.
 */
@JsonClass(generateAdapter = true)
data class Watering(
    val interval: PlantInterval? = null,
    val need: PlantNeed? = null,
)
