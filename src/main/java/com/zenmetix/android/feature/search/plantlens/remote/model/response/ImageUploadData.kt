package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ImageUploadResponse data class
 */
@JsonClass(generateAdapter = true)
data class ImageUploadData(
    @Json(name = "data")
    val uploadImageData: UploadImageData? = null,
    val status: Int? = null,
    val hasError: Boolean? = null,
    val type: String? = null,
    val errorMessage: String? = null,
    val errorStatus: Int? = null,
    val errorType: String? = null
)
