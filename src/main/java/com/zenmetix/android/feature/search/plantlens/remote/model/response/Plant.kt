package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a response missing any key still decodes and absent fields
 * read as null.
 */
@JsonClass(generateAdapter = true)
data class Plant(
    val category: String? = null,
    val externalIds: List<String?>? = null,
    val fertilizing: Fertilizing? = null,
    val humidity: Humidity? = null,
    val id: String? = null,
    val images: List<Image?>? = null,
    val light: Light? = null,
    val name: Name? = null,
    val soil: Soil? = null,
    val temperature: Temperature? = null,
    val watering: Watering? = null
)
