package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * The month lists allow null elements, so JSON nulls inside the arrays are kept, not rejected.
 */
@JsonClass(generateAdapter = true)
data class Temperature(
  val ideal: Ideal? = null,
  val indoorMonths: List<Int?>? = null,
  val outdoorMonthsInPot: List<Int?>? = null,
)
