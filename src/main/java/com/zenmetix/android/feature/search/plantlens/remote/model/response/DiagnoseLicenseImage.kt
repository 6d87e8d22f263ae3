package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable with null defaults, so a missing or empty image object still parses.
 */
@JsonClass(generateAdapter = true)
data class DiagnoseLicenseImage(
    val license: String? = null,
    val url: String? = null
)
