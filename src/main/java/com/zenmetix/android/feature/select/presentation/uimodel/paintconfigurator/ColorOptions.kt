package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

/**
 * Holds the family and collection choices as two separate lists of the same item type.
 */
data class ColorOptions(
    val colorFamilyOptions: List<ColorOrCollectionItemUIModel>,
    val colorCollectionOptions: List<ColorOrCollectionItemUIModel>
)
