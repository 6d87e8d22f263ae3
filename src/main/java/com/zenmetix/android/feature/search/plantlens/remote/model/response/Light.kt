package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Light model model class
 */
@JsonClass(generateAdapter = true)
data class Light(
    val primary: PlantLightData? = null,
    val secondary: PlantLightData? = null
)
