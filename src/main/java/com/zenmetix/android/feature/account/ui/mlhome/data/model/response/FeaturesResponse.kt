package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Each flag is nullable, so an absent key reads as null, distinct from false.
 */
@JsonClass(generateAdapter = true)
data class FeaturesResponse(
    val hasDeck: Boolean? = null,
    val hasPatio: Boolean? = null,
    val hasPool: Boolean? = null,
)
