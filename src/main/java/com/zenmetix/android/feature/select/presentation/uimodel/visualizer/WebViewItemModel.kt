package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use WebViewItemModelJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class WebViewItemModel(
    val data: Data?,
    val type: String?,
    val event: String?
)
