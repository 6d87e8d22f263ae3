package com.zenmetix.android.feature.select.analytics

/**
 * Only formattedIVM may be null; omniItemid is always required.
 */
data class PaintConfiguratorAnalyticsModel(
    val formattedIVM: String?,
    val omniItemid: String,
)
