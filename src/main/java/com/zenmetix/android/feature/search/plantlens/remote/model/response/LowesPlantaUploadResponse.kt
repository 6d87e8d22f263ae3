package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so a missing key reads as null.
 */
@JsonClass(generateAdapter = true)
data class LowesPlantaUploadResponse(
        val imageAnalysisData: ImageAnalysisData? = null,
        val imageUploadData: ImageUploadData? = null
)
