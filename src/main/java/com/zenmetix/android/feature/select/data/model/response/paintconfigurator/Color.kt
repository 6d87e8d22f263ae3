package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonClass

/**
 * All six fields are non-null, so the adapter rejects a payload where any of them is missing or
 * JSON null.
 */
@JsonClass(generateAdapter = true)
data class Color (
    val colorName: String,
    val colorNumber: String,
    val rgb: String,
    val colorFamily: String,
    val colorCollection: String,
    val hex: String
)
