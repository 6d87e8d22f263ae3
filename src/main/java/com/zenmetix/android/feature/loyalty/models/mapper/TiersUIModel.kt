package com.zenmetix.android.feature.loyalty.models.mapper

/**
 * Threshold is kept as display text rather than a number.
 */
data class TiersUIModel(
    val tierId: String,
    val tierName: String,
    val tierThreshold: String,
    val tierDescription: String,
    val isUserInCurrentTier: Boolean,
    val tierBenefits: List<TierBenefitsUIModel>,
    val imageUrl: String = "",
)
