package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.variable.BaseVariableMap
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.core.intents.Intents

/**
 * Click handler for the gift card banner: opens the wallet gift cards screen, records the banner
 * click, then sends a "show_in_wallet" analytics action.
 */
class GiftCardBannerAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        // If the wallet intent cannot be built, nothing is started, but the tracking below still
        // runs.
        Intents.CUSTOMERWALLET.giftCardsIntent()?.let { fragment.startActivity(it) }
        val viewModel = fragment.viewModel
        viewModel.giftCardBannerTracker.onClicked()
        // Report the "show in wallet" click on the loyalty dashboard page
        val page: GaugePage? = GaugePage.LOYALTY_DASHBOARD
        if (page != null) {
            val taxonomy = page.pageView.taxonomy
            // Without a taxonomy no page variable can be built, so the analytics action is
            // skipped.
            if (taxonomy != null) {
                val map = GaugeVariableMap()
                val pageVariable: BaseVariableMap = GaugePageVariable(page.pageView.pageName, taxonomy)
                pageVariable.putVariable(
                    GaugeVariable.component_impression,
                    ProLoyaltyAnalyticsHelper.componentImpression("show_in_wallet", "wallet", false)
                )
                pageVariable.putVariable(GaugeVariable.click_action_detail, "show_in_wallet")
                map.putAll(pageVariable)
                ProLoyaltyAnalyticsHelper.trackAction(page, map)
            }
        }
    }
}
