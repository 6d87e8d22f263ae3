package com.zenmetix.android.feature.loyalty.views.ui_model

import com.zenmetix.android.feature.loyalty.models.EoyBannerUIModel

/**
 * Banner state for the loyalty screen. Only showLoyaltyAlertBanner and escalationBannerMessage
 * must be supplied; the text, tier, year-end banner and click handlers default to null.
 */
data class AlertBannerUIModel(
    val showLoyaltyAlertBanner: Boolean,
    val title: String? = null,
    val description: String? = null,
    val tierName: String? = null,
    val eoyBannerUIModel: EoyBannerUIModel? = null,
    val onBannerClick: (() -> Unit)? = null,
    val onFaqMoreInfoClick: (() -> Unit)? = null,
    val escalationBannerMessage: String,
    val showBonusPointsBanner: Boolean = false
)
