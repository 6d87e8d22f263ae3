package com.zenmetix.android.feature.loyalty.viewmodel

import android.view.View
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.variable.BaseVariableMap
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.feature.loyalty.views.OfferItem

/**
 * Tapping any offer records the "show_all_offers" action; the tapped offerItem itself is not used.
 */
internal class OfferItemClickListener(
    private val viewModel: LoyaltyDashboardViewModel
) : (View, OfferItem) -> Unit {
    override fun invoke(view: View, offerItem: OfferItem) {
        viewModel.loyaltyAnalytics.trackOfferTappedEvent()
        val page = GaugePage.LOYALTY_DASHBOARD
        val taxonomy = page.pageView.taxonomy
        // Without a taxonomy only the loyaltyAnalytics event is recorded.
        if (taxonomy != null) {
            val variables = GaugeVariableMap()
            val pageVariable: BaseVariableMap = GaugePageVariable(page.pageView.pageName, taxonomy)
            pageVariable.addVariable(
                GaugeVariable.component_impression,
                ProLoyaltyAnalyticsHelper.buildComponentImpression("show_all_offers", "offers", false)
            )
            pageVariable.addVariable(GaugeVariable.click_action_detail, "show_all_offers")
            variables.putAll(pageVariable)
            ProLoyaltyAnalyticsHelper.trackClickAction(page, variables)
        }
    }
}
