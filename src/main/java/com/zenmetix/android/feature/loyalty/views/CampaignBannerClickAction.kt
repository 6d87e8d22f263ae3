package com.zenmetix.android.feature.loyalty.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.zenmetix.android.aux_loyalty.data.uimodel.ExtraPointOffersUIModel

/**
 * Reads the state at click time, so the latest offers model picks the banner.
 */
class CampaignBannerClickAction(
    private val fragment: LoyaltyDashboardFragment,
    private val state: MutableState<ExtraPointOffersUIModel>,
    private val view: ComposeView
) :()->Unit{
    override fun invoke() {
        fragment.viewModel.getCampaignBanner(state.value)
            ?.linkUrl
            ?.let { LoyaltyDashboardFragment.openLink(view.context, it) }
    }
}
