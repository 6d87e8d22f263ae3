package com.zenmetix.android.aux_loyalty.models.mapper

import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so either JSON key may be absent.
 */
@JsonClass(generateAdapter = true)
data class LimitedTimeOfferResponse(
  val offerType: String? = null,
  val limitedOffer: LimitedOffer? = null
)
