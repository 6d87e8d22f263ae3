package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin property analysisData maps to the JSON key "data".
 */
@JsonClass(generateAdapter = true)
data class ImageAnalysisData(
	@Json(name = "data")
	val analysisData: AnalysisData? = null,
	val status: Int? = null,
)
