package com.zenmetix.android.aux_loyalty.models

import androidx.compose.ui.graphics.LinearGradient

/** The dashboard's header: the member, their tier (and its colours) and their points. */
data class LoyaltyDashboardUIModel(
    val memberName: String,
    val tiers: List<String>,
    val tierId: String,
    val nextTierId: String,
    val lowesPoints: Int,
    val partnerPoints: Int,
    val programEnrolled: Boolean?,
    val remainingPointsToNextTier: Int,
    val currentTierMinPoints: Int,
    val nextTierMinPoints: Int,
    val capitalizedTierId: String,
    val tierIdTextColor: Int,
    val iconBackgroundColor: Int,
    val balanceTier: String,
    val imageResourceId: Int,
    val gradientBackground: LinearGradient,
    val tierLevel: Int,
    val lowesDollars: String?
)
