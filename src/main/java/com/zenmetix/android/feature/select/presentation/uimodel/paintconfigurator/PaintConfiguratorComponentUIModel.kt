package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/**
 * Holds one configurable paint property; var fields are mutated in place, so copies made with
 * copy() share the click lambda, and equality compares it too.
 */
data class PaintConfiguratorComponentUIModel(
    val paintPropertyName: PaintConfiguratorProperty,
    var selectedPaintPropertyValue: String? = null,
    var onHelpMeChooseClick: (PaintConfiguratorPropertyUIModel) -> Unit = {},
    var selectedPropertyModel: PaintConfiguratorPropertyUIModel? = null,
    val paintConfigAttributesList: List<PaintConfiguratorPropertyUIModel>?,
    var enableHelpMeChoose: Boolean = false
)
