package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any subset of keys, or none, still parses.
 */
@JsonClass(generateAdapter = true)
data class Scene(
    val sceneId: String?,
    val visualizerId: String?,
    val baseImageUrl: String?,
    val sceneType: String?,
    val overlayImageUrl: String?
)
