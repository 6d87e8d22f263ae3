package com.zenmetix.android.feature.vpdquotes.models

import com.squareup.moshi.JsonClass

/**
 * The enabled list is required, so a config without it fails to parse rather than defaulting to
 * empty.
 */
@JsonClass(generateAdapter = true)
data class AdditionalServicesBaymaxConfig(
    val enabled: List<AdditionalService>
)
