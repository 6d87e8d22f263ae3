package com.zenmetix.android.feature.search.plantlens.remote.model.request

import com.squareup.moshi.JsonClass

/**
 * imageIds is required; an empty list still parses, but null or absence does not.
 */
@JsonClass(generateAdapter = true)
data class PlantaHealthAssessmentRequest(
    val imageIds: List<String>,
)
