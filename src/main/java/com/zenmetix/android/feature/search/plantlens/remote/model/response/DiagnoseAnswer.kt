package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every property is optional and defaults to null, so an empty JSON object yields an all-null
 * answer.
 */
@JsonClass(generateAdapter = true)
data class DiagnoseAnswer(
    val id: String? = null,
    val image: DiagnoseLicenseImage? = null,
    val subtitle: String? = null,
    val title: String? = null
)
