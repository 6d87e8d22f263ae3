package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.aux_loyalty.data.uimodel.ProSavingsUIModel
import com.zenmetix.android.core.utils.DeepLinkUtil

/**
 * The model may be null; a null deep link URL is passed on to openDeepLink as it stands.
 */
class ProDealAction(private val fragment: LoyaltyDashboardFragment, private val model: ProSavingsUIModel?) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.PRO_DEAL_TAPPED)
        DeepLinkUtil.openDeepLink(fragment.context, model?.deepLinkUrl)
    }
}
