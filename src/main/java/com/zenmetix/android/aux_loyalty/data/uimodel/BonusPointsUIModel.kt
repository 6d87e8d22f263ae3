package com.zenmetix.android.aux_loyalty.data.uimodel

/** The member's bonus points card: the points' text (as the partner program gives it) and its booster. */
data class BonusPointsUIModel(
    val text: String? = null,
    val isError: Boolean = false,
    val pointsText: String = text ?: "",
    val isBoosted: Boolean = false,
    val negativeReward: Boolean = false,
    val pointBooster: PROPointBoosterUIModel? = null
)
