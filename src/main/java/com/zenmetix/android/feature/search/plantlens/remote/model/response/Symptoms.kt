package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so an empty JSON object gives a Symptoms with nothing set.
 */
@JsonClass(generateAdapter = true)
data class Symptoms(
  val description: String? = null,
  val list: List<String>? = null,
)
