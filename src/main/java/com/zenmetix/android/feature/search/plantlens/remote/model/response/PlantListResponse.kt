package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * None of these properties has a default, so a missing key is read as null only because each one
 * is nullable.
 */
@JsonClass(generateAdapter = true)
data class PlantListResponse(
    val imageAnalysisData: ImageAnalysisData?,
    val imageUploadData: ImageUploadData?,
    val plantListData: PlantListData?
)
