package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty JSON object parses to a grid with all three values null.
 */
@JsonClass(generateAdapter = true)
data class ColorGrid(
    val selectedColor: Color?,
    val colorgrid: List<Color>?,
    val scenes: List<Scene>?
)
