package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

/**
 * Detail view of one color, listing a component per configurable property.
 */
data class PaintConfiguratorDetailUIModel(
    val colorName : String,
    val colorNumber : String,
    val paintConfigPropertyList: List<PaintConfiguratorComponentUIModel>
)
