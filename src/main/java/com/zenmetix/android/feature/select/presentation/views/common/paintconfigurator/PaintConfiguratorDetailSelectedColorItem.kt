package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator

import com.zenmetix.android.feature.select.R

/**
 * Row showing the chosen color's name, number and RGB value.
 */
data class PaintConfiguratorDetailSelectedColorItem(
    val colorName: String,
    val colorNumber: String,
    val colorRGB: String,
    val layout: Int = R.layout.view_paint_configurator_detail_selected_color
) : PaintConfiguratorDetailViewHolderItem(layout)
