package com.zenmetix.android.feature.loyalty.models.mapper

import com.zenmetix.android.R
import com.zenmetix.android.aux_loyalty.data.uimodel.CampaignBannerUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.OfferDetails
import com.zenmetix.android.aux_loyalty.data.uimodel.ProMessiBannerUiModel
import com.zenmetix.android.aux_loyalty.data.uimodel.TnCUIModel
import com.zenmetix.android.aux_loyalty.models.CampaignBannerContent
import com.zenmetix.android.aux_loyalty.models.ProMessiBannerStatus
import com.zenmetix.android.aux_loyalty.models.mapper.diy.DiyLoyaltyModelMapperUtils
import com.zenmetix.android.aux_loyalty.remote.LoyaltyRemoteConfig
import com.zenmetix.android.core.model.RemoteMapper
import com.zenmetix.android.core.utils.BaymaxUtils
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.liftoff.baymax.domain.UserContext
import javax.inject.Inject

/**
 * Maps [OfferDetails] to [CampaignBannerUIModel] for Loyalty PRO Campaign Banner
 * Maps remote config data to [CampaignBannerUIModel] for Loyalty PRO Campaign Banner
 * Maps baymax feature config data to [CampaignBannerUIModel] for Loyalty PRO Campaign Banner
 */

class ProCampaignBannerUIModelMapper @Inject constructor(
    private val loyaltyRemoteConfig: LoyaltyRemoteConfig,
) : RemoteMapper<OfferDetails?, CampaignBannerUIModel?> {

    /**
     * Offer details take priority; the feature config is read only when no offer details are
     * given.
     */
    override fun map(offerDetails: OfferDetails?): CampaignBannerUIModel? {

        var proCampaignBannerUIModel: CampaignBannerUIModel? =
            offerDetails?.let { details ->
                CampaignBannerUIModel(
                    tnCUIModel = details.tnCUIModel,
                    isVisible = true,
                    primaryCtaLink = details.activationUrl,
                    secondaryCtaLink = "https://www.shop.example/l/shop/pro-program",
                    proMessiBannerUiModel = ProMessiBannerUiModel(
                        details.title,
                        details.subtitle,
                        details.description,
                        details.pointBoosterExpiryType?.label ?: "",
                        when {
                            // Branch order sets priority: an explicit not-activated flag wins over
                            // awaiting assist, which wins over a live offer. Null flags fall
                            // through, so all-null details show COMING_SOON.
                            details.isActivated == false -> {
                                ProMessiBannerStatus.NOT_ACTIVATED
                            }

                            details.isAwaitingAssist == true -> {
                                ProMessiBannerStatus.ACTIVATED_NO_ASSIST_YET
                            }

                            details.isOfferLive == true -> {
                                ProMessiBannerStatus.ACTIVATED
                            }

                            else -> {
                                ProMessiBannerStatus.COMING_SOON
                            }
                        },
                        details.primaryButtonText,
                        if (details.isAwaitingAssist == false && !details.buttonText.isBlank()) {
                            ButtonContentUiModel(
                                iconRes = if (details.isActivated == false) {
                                    R.drawable.ic_orange_arrow_right_normal
                                } else {
                                    null
                                },
                                text = details.buttonText
                            )
                        } else {
                            null
                        },
                        details.imageContentDescription,
                        details.imageUrl,
                        details.footerText
                    ),
                    primaryButtonTextId = R.string.production_app_name,
                    secondaryButtonTextId = R.string.referral_share_link
                )
            }

        // Fallback: Map from Remote Config / Feature Flags if offerDetails is null
        return proCampaignBannerUIModel ?: run {
            // Fallback content comes from the feature's JSON config; a missing feature or config
            // leaves the result null.
            val feature = BaymaxUtils.getFeature(
                "android_pro_offer_banner_config",
                UserContext()
            )
            val campaignBannerContent =
                feature?.configJson?.let {
                    loyaltyRemoteConfig.jsonConverter.fromJson(it, CampaignBannerContent::class.java)
                }
            campaignBannerContent?.let { content ->
                proCampaignBannerUIModel = CampaignBannerUIModel(
                    title = content.title.orEmpty(),
                    bottomDescription = content.description.orEmpty(),
                    subText = content.subText.orEmpty(),
                    tnCUIModel = TnCUIModel(
                        title = content.tncTitle.orEmpty(),
                        text = content.tncText.orEmpty()
                    ),
                    isVisible = DiyLoyaltyModelMapperUtils.isActive(
                        content.startDate.orEmpty(),
                        content.endDate.orEmpty()
                    ) == true,
                    ctaLinkText = content.ctaLinkText.orEmpty(),
                    primaryCtaLink = content.primaryCtaLink,
                    secondaryCtaLink = content.secondaryCtaLink
                )
            }
            // Still null when offer details, feature config and parsed content are all absent, so
            // callers must handle no banner.
            proCampaignBannerUIModel
        }
    }
}
