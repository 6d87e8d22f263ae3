package com.zenmetix.android.aux_loyalty.data.uimodel

/** The loyalty dashboard's pro campaign banner. */
data class CampaignBannerUIModel(
    val title: String = "",
    val titleRes: Int? = null,
    val bottomDescription: String = "",
    val subText: String = "",
    val tnCUIModel: TnCUIModel? = null,
    val isVisible: Boolean = false,
    val ctaLinkText: String = "",
    val primaryCtaLink: String? = null,
    val secondaryCtaLink: String? = null,
    val proMessiBannerUiModel: ProMessiBannerUiModel? = null,
    val primaryButtonTextId: Int? = null,
    val secondaryButtonTextId: Int? = null,
    val imageLinkUrl: String? = null,
    val linkUrl: String? = null
)
