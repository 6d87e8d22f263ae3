package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * The null default lets a missing "recommended" key parse; null differs from an empty list.
 */
@JsonClass(generateAdapter = true)
data class Soil(
    val recommended: List<String?>? = null
)
