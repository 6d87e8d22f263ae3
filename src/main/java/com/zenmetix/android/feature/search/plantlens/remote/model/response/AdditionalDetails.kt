package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so an empty object parses to all nulls.
 */
@JsonClass(generateAdapter = true)
data class AdditionalDetails(
    @Json(name = "ImageSize")
    val imageSize: Int? = null,
    @Json(name = "IsScannerEnabled")
    val isScannerEnabled: Boolean? = null,
    @Json(name = "ScanDurationInMillis")
    val scanDurationInMillis: Int? = null
)
