package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both lists default to null when their keys are missing.
 */
@JsonClass(generateAdapter = true)
data class Tags(
  val answers: List<String>? = null,
  val analysis: List<String>? = null,
)
