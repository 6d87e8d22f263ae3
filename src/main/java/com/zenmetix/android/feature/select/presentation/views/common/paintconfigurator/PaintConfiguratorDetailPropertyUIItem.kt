package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator

import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorPropertyUIModel
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/**
 * One property row, with the selected color's hex string alongside the property and its options,
 * which may be null.
 */
data class PaintConfiguratorDetailPropertyUIItem(
    val selectedColorHex: String,
    val paintConfiguratorProperty: PaintConfiguratorProperty,
    val paintPropertyList: List<PaintConfiguratorPropertyUIModel>?,
    val layout: Int = R.layout.view_paint_configurator_property
) : PaintConfiguratorDetailViewHolderItem(layout)
