package com.zenmetix.android.aux_loyalty.models.mapper

import com.squareup.moshi.JsonClass

/**
 * The first four fields are required; the rest are optional and default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class LimitedOffer(
    val badgeTitle: String,
    val offerMessage: String,
    val termsTitle: String,
    val termsDescription: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val backgroundImage: String? = null,
    val bottomSheetFrequencyDays: Int? = null,
    val bottomSheetTitle: String? = null
)
