package com.zenmetix.android.feature.instore.presentation.model

/** A banner of the store's marketing or promotional (tier 1) carousel; [message] is the link it opens. */
data class MarketingBannerModel(
    val cardId: String?,
    val title: String?,
    val message: String?,
    val image: String?,
)
