package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both parts default to null, so a response with either key missing still parses.
 */
@JsonClass(generateAdapter = true)
data class Fertilizing(
    val interval: PlantInterval? = null,
    val need: PlantNeed? = null
)
