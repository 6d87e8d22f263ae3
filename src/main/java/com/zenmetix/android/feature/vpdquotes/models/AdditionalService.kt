package com.zenmetix.android.feature.vpdquotes.models

import com.squareup.moshi.JsonClass

/**
 * No generated adapter for this enum, so Moshi maps each JSON string to the constant of the same
 * name.
 */
@JsonClass(generateAdapter = false)
enum class AdditionalService { HAUL_AWAY, EPP }
