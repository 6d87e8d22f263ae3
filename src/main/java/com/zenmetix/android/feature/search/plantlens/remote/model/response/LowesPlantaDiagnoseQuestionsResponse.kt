package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * LowesPlantaDiagnoseQuestionsResponse data class model
 */
@JsonClass(generateAdapter = true)
data class LowesPlantaDiagnoseQuestionsResponse(
    @Json(name = "data")
    val diagnoseQuestions: DiagnoseQuestions? = null,
    val status: Int? = null,
    val hasError: Boolean? = null,
    val type: String? = null,
    val errorMessage: String? = null,
    val errorStatus: Int? = null,
    val errorType: String? = null
)
