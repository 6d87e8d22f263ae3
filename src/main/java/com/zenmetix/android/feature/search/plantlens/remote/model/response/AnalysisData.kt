package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so missing keys never fail parsing.
 */
@JsonClass(generateAdapter = true)
data class AnalysisData(
    val additionalDetails: AdditionalDetails? = null,
    val passed: Boolean? = null
)
