package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.aux_loyalty.data.uimodel.CampaignBannerUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.PROPointBoosterUIModel
import com.zenmetix.android.aux_loyalty.utils.ProLoyaltyActionUiModel

/**
 * Bonus point values arrive as display text, so the sign is carried by isNegativeBonusPoint and
 * not parsed from bonusPoints. Every booster, campaign and click field defaults to null, letting
 * callers omit the parts they do not show.
 */
data class BonusPointUIModel(
    val bonusPoints: String,
    val isNegativeBonusPoint: Boolean,
    val onRedeemBonusPointsClick: (() -> Unit)? = null,
    val onHelpClick: (() -> Unit)? = null,
    val proPointBoosterUIModel: PROPointBoosterUIModel? = null,
    val proPointBoosterClickAction: (() -> Unit)? = null,
    val proCampaignBannerUIModel: CampaignBannerUIModel? = null,
    val proCampaignFooterLinkAction: (() -> Unit)? = null,
    val proCampaignBodyAction: ((ProLoyaltyActionUiModel) -> Unit)? = null
)
