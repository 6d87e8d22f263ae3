package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel

/**
 * Carousel content always present; color grid and selection are nullable, so callers must handle
 * both being absent.
 */
data class PaintConfiguratorUIModel (
    val carouselImageList: List<PaintConfiguratorCarouselContentModel>,
    val colorGridList: List<PaintConfiguratorColorUIModel>?,
    val selectedColorGrid: PaintConfiguratorColorUIModel?
)
