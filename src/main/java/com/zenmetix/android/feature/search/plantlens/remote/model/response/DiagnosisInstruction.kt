package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so a missing title or step list is tolerated.
 */
@JsonClass(generateAdapter = true)
data class DiagnosisInstruction(
    val title: String? = null,
    val steps: List<String>? = null
)
