package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

/**
 * The name is optional and defaults to null.
 */
data class PaintConfiguratorCarouselContentModel(
    val imageUrl: String,
    val paintConfiguratorName: String? = null,
)
