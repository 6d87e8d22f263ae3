package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonClass

/** One value of a paint property (a location, sheen or size) and whether the colour comes in it. */
@JsonClass(generateAdapter = true)
data class PaintProperty(
    val title: String,
    val available: Boolean
)
