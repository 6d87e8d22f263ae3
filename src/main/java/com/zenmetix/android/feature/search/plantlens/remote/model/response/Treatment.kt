package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a partial JSON object still parses.
 */
@JsonClass(generateAdapter = true)
data class Treatment(
  val title: String? = null,
  val description: String? = null,
  val instructions: DiagnosisInstruction? = null,
  val productRecommendations: ProductRecommendations? = null,
)
