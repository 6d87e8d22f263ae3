package com.zenmetix.android.feature.search.plantlens.remote.model.request

import com.squareup.moshi.JsonClass

/**
 * Both fields are required: the adapter rejects a missing or null id or answers.
 */
@JsonClass(generateAdapter = true)
data class DiagnosisAnswerUploadRequest(
    val id: String,
    val answers: Map<String, String>,
)
