package com.zenmetix.android.feature.loyalty.viewmodel

import android.view.View
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.variable.BaseVariableMap
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.feature.loyalty.views.GiftCardItem

/**
 * Tap handler for a gift card item: records the tap through loyaltyAnalytics, then a click action
 * on the loyalty dashboard page.
 */
internal class GiftCardTappedListener(
    private val viewModel: LoyaltyDashboardViewModel
) : (View, GiftCardItem) -> Unit {
    override fun invoke(view: View, giftCardItem: GiftCardItem) {
        viewModel.loyaltyAnalytics.trackGiftCardTappedEvent()
        val page = GaugePage.LOYALTY_DASHBOARD
        val taxonomy = page.pageView.taxonomy
        // Without a taxonomy only the loyaltyAnalytics event is recorded.
        if (taxonomy != null) {
            val variables = GaugeVariableMap()
            val pageVariable: BaseVariableMap = GaugePageVariable(page.pageView.pageName, taxonomy)
            pageVariable.addVariable(
                GaugeVariable.component_impression,
                ProLoyaltyAnalyticsHelper.buildComponentImpression("gift_card_tapped", "gift_cards", false)
            )
            // Matches the action name used in the component impression so both variables report
            // the same tap.
            pageVariable.addVariable(GaugeVariable.click_action_detail, "gift_card_tapped")
            variables.putAll(pageVariable)
            ProLoyaltyAnalyticsHelper.trackClickAction(page, variables)
        }
    }
}
