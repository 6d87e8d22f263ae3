package com.zenmetix.android.core.remoteconfig.model

/** The loyalty dashboard's end-of-year banners, as the remote configuration gives them. */
data class EoyBannerConfig(
    val enabled: Boolean = false,
    val faqText: String = "",
    val faqUrl: String = "",
    val bonusPointEnabled: Boolean = false,
    val banners: List<BannerInfo> = emptyList()
)
