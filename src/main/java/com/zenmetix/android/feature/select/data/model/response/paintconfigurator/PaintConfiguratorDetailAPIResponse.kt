package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonClass

/**
 * Each list may be absent or null; an empty object yields four null fields.
 */
@JsonClass(generateAdapter = true)
data class PaintConfiguratorDetailAPIResponse(
    val locationType: List<PaintProperty>?,
    val sheenType: List<PaintProperty>?,
    val sizeType: List<PaintProperty>?,
    val products: List<PaintProduct>?
)
