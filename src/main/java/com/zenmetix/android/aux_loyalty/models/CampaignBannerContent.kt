package com.zenmetix.android.aux_loyalty.models

/** The pro campaign banner's content as the feature configuration gives it, with its dates. */
data class CampaignBannerContent(
    val title: String? = null,
    val description: String? = null,
    val subText: String? = null,
    val tncTitle: String? = null,
    val tncText: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val ctaLinkText: String? = null,
    val primaryCtaLink: String? = null,
    val secondaryCtaLink: String? = null
)
