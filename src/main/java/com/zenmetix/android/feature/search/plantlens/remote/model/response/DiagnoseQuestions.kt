package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every field is optional, so a response carrying only a state or message still parses.
 */
@JsonClass(generateAdapter = true)
data class DiagnoseQuestions(
    val id: String? = null,
    val questions: List<Question>? = null,
    val state: String? = null,
    val message: String? = null,
    val diagnoses: List<Diagnoses>? = null
)
