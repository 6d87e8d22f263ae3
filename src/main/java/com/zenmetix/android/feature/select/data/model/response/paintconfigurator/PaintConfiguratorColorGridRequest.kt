package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

/**
 * Only associations is required; the other filters default to null when not given.
 */
data class PaintConfiguratorColorGridRequest(
    val colorFamily: String? = null,
    val colorCollection: String? = null,
    val rgb: String? = null,
    val associations: String,
    val colorNumber: String? = null
)
