package com.zenmetix.android.analytics.model

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so either may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
internal data class LowesPlantaImageSuccessData(
    val omniItemIds: List<String?>? = null,
    val localizedName: String? = null
)
