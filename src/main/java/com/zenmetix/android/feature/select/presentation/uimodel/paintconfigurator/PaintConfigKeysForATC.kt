package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

/**
 * The constant names are used as keys, so renaming one changes the key text.
 */
enum class PaintConfigKeysForATC {
    productID,
    colorNumber,
    RGB,
    colorName,
    location,
    sheen,
    size
}
