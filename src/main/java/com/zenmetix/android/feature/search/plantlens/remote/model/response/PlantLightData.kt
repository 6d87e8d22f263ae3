package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so either key may be missing from the response.
 */
@JsonClass(generateAdapter = true)
data class PlantLightData(
    val subtitle: String? = null,
    val title: String? = null
)
