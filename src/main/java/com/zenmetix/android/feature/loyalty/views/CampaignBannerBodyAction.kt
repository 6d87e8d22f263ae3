package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.aux_loyalty.data.uimodel.ExtraPointOffersUIModel
import com.zenmetix.android.aux_loyalty.utils.ProLoyaltyActionUiModel
import com.zenmetix.android.core.bottomnavigation.launchIntent
import com.zenmetix.android.core.intents.Intents

/**
 * Handles the campaign banner actions: image link, offer activation, or shop-now deep link.
 */
class CampaignBannerBodyAction(private val fragment: LoyaltyDashboardFragment, private val model:ExtraPointOffersUIModel)
    : (ProLoyaltyActionUiModel) -> Unit {

    override fun invoke(action: ProLoyaltyActionUiModel) {
        when {

            // Image is compared by equality, while the other actions are type checks because they
            // carry data.
            action == ProLoyaltyActionUiModel.CampaignBannerAction.Image ->{
                val banner = fragment.viewModel.getCampaignBanner(model)
                val deepLink = banner?.imageLinkUrl
                val context = fragment.context
                // The image link comes from the banner the view model resolves for this model, not
                // from the action. A missing banner, link or context does nothing.
                if (deepLink != null && context != null) {
                    LoyaltyDashboardFragment.openLink(context, deepLink)
                }
            }
            // A null activation URL makes the tap a no-op.
            action is ProLoyaltyActionUiModel.CampaignBannerAction.Activate -> {
                action.activationUrl?.let { activationUrl ->
                    fragment.viewModel.activateCampaignOffer(activationUrl)
                }
            }
            // The shop-now deep link opens as a view intent; nothing happens without a link or an
            // attached context.
            action is ProLoyaltyActionUiModel.CampaignBannerAction.ShopNow -> {
                action.deepLink?.let { deepLink ->
                    fragment.context?.let { context ->
                        context.launchIntent(Intents.ACTION_VIEW.createIntent(deepLink))
                    }
                }
            }
        }
    }
}
