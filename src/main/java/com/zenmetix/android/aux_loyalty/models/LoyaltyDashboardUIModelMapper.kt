package com.zenmetix.android.aux_loyalty.models

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.TileMode

import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.core.compose.LowesColor

/**
 * Maps the loyalty response to dashboard state; every missing field falls back to a default, so
 * this never fails on a sparse or null membership.
 */
fun LoyaltyResponse.toLoyaltyDashboardUIModel(
    lowesPartnerModel: BonusPointsUIModel?,
): LoyaltyDashboardUIModel {

    val memberName = membership?.memberName ?: ""

    val tiers = allTiers?.tiers?.map {
        // A null tier value maps to the string "null", because toString runs on the nullable
        // result of toInt.
        it.value?.toInt().toString()
    } ?: emptyList()

    // Tier lookups below match this exact name, so a missing current tier uses the default styling
    // in every when branch.
    val tierId = membership?.currentTier?.tierName ?: "MVPs"
    val nextTierId = membership?.nextTier?.tierName ?: ""
    val lowesPoints = membership?.pointsBalance?.toInt() ?: 0

    val partnerProgram = "MVPRO"
    val partnerPoints =
        membership?.programEnrollments?.find { it -> it.programName == partnerProgram }?.points?.toInt() ?: 0

    // Without membership data the progress falls back to a full 150000 remaining against a 150000
    // next-tier minimum, with a current minimum of 0.
    val remainingPointsToNextTier = membership?.pointsToNextTier?.toInt() ?: 150000
    val currentTierMinPoints = membership?.currentTier?.minPoints?.toInt() ?: 0
    val nextTierMinPoints = membership?.nextTier?.minPoints?.toInt() ?: 150000

    // Uppercases every word except "MVPs", e.g. "Gold MVPs" becomes "GOLD MVPs".
    val capitalizedTierId = tierId.split(" ").joinToString(" ") {
        if (it == "MVPs") it else it.uppercase()
    }

    val tierIdTextColor = when (tierId) {
        "Silver MVPs" -> R.color.gray26
        "Titanium MVPs" -> R.color.gray5F
        "Gold MVPs" -> R.color.dynamicGold
        "Platinum MVPs" -> R.color.gray7B
        "Diamond MVPs" -> R.color.gray26
        else -> R.color.blue2F
    }

    val iconBackgroundColor = when (tierId) {
        "Silver MVPs" -> R.color.gray5F
        "Titanium MVPs" -> R.color.gray4A
        "Gold MVPs" -> R.color.gold7E
        "Platinum MVPs" -> R.color.dynamicGold
        "Diamond MVPs" -> R.color.gray7B
        else -> R.color.gray39
    }

    // Matches by currentTierId rather than by tier name, so it can differ from tierId when the two
    // disagree.
    val balanceTier =
        allTiers?.tiers?.find { it -> it.id == membership?.currentTierId }?.description ?: ""

    val tierLevel = membership?.currentTier?.tierLevel ?: 1

    val imageResourceId = when (tierId) {
        "Silver MVPs" -> R.drawable.ic_silver_plain_background
        "Titanium MVPs" -> R.drawable.bg_titanium_mvp
        "Gold MVPs" -> R.drawable.bg_dynmic_gold
        "Platinum MVPs" -> R.drawable.bg_platinum_mvp
        "Diamond MVPs" -> R.drawable.bg_daimond_gold_plain_background
        else -> R.drawable.bg_bronze_mvp
    }

    val gradientBackground = when (tierId) {
        "Silver MVPs" -> createGradient(LowesColor.SilverGradientStart, LowesColor.SilverGradientEnd)
        "Titanium MVPs" -> createGradient(LowesColor.TitaniumGradientStart, LowesColor.TitaniumGradientEnd)
        "Gold MVPs" -> createGradient(LowesColor.GoldGradientStart, LowesColor.GoldGradientEnd)
        "Platinum MVPs" -> createGradient(LowesColor.PlatinumGradientStart, LowesColor.PlatinumGradientEnd)
        "Diamond MVPs" -> createGradient(LowesColor.DiamondGradientStart, LowesColor.DiamondGradientEnd)
        else -> createGradient(LowesColor.DefaultGradientStart, LowesColor.DefaultGradientEnd)
    }

    val lowesDollars = lowesPartnerModel?.text
    return LoyaltyDashboardUIModel(
        memberName = memberName,
        tiers = tiers,
        tierId = tierId,
        nextTierId = nextTierId,
        lowesPoints = lowesPoints,
        partnerPoints = partnerPoints,
        programEnrolled = membership?.isEnrolled,
        remainingPointsToNextTier = remainingPointsToNextTier,
        currentTierMinPoints = currentTierMinPoints,
        nextTierMinPoints = nextTierMinPoints,
        capitalizedTierId = capitalizedTierId,
        tierIdTextColor = tierIdTextColor,
        iconBackgroundColor = iconBackgroundColor,
        balanceTier = balanceTier,
        imageResourceId = imageResourceId,
        gradientBackground = gradientBackground,
        tierLevel = tierLevel,
        lowesDollars = lowesDollars
    )
}

fun createGradient(color1: Color, color2: Color): LinearGradient {
    // Horizontal gradient across the full width
    return Brush.linearGradient(
        colors = listOf(color1, color2),
        start = Offset(0f, 0f),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
        tileMode = TileMode.Clamp
    ) as LinearGradient
}
