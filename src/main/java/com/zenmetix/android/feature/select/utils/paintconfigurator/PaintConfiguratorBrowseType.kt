package com.zenmetix.android.feature.select.utils.paintconfigurator

/**
 * tabName is the visible tab label.
 */
enum class PaintConfiguratorBrowseType(val tabName: String) {
    BROWSE_BY_COLOR("Browse by Color"),
    BROWSE_BY_COLLECTION("Browse by Collection")
}
