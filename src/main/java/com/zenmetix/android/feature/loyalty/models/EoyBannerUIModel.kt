package com.zenmetix.android.feature.loyalty.models

import com.zenmetix.android.core.remoteconfig.model.BannerInfo

/**
 * Defaults leave the banner and bonus points off, with empty FAQ text and link, until values are
 * set.
 */
data class EoyBannerUIModel(
    public var isEnabled: Boolean = false,
    public var isBonusPointEnabled: Boolean = false,
    var faqText: String = "",
    var faqUrl: String = "",
    public var bannerInfo: BannerInfo? = BannerInfo(),
    var bonusPointBanner: BannerInfo? = BannerInfo(),
    var isDismissed: Boolean = false
) {
    companion object
}
