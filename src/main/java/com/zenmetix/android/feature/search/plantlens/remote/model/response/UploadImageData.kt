package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so an empty object decodes to an instance with every field null.
 */
@JsonClass(generateAdapter = true)
data class UploadImageData(
    val id: String? = null,
    val imageType: String? = null,
    val url: String? = null,
    val message: String? = null,
)
