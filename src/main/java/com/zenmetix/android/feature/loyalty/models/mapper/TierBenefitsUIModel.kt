package com.zenmetix.android.feature.loyalty.models.mapper

/** One benefit of a tier in the level benefits list; unlockableItems is HTML text. */
data class TierBenefitsUIModel(
    val placeholderResId: Int,
    val heading: String,
    val desc: String,
    val isHighlighted: Boolean,
    val unlockableDesc: String,
    val unlockableItems: String
)
