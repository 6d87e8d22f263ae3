package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator

import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorComponentUIModel

/**
 * Header row; its layout resource defaults to the paint configurator header layout.
 */
data class PaintConfiguratorDetailHeaderItem(
    val paintPropertyHeader: PaintConfiguratorComponentUIModel,
    val layout: Int = R.layout.view_paint_configurator_detail_header
) : PaintConfiguratorDetailViewHolderItem(layout)
