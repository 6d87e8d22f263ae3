/*
 * Sends the loyalty screens' analytics through GaugeAnalyticsManager: a page view for level
 * benefits and a clickthrough event carrying the tapped action and component. bannerName is only
 * held here, for callers to set and read.
 */
package com.zenmetix.android.feature.loyalty.analytics

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/** The loyalty dashboard's analytics; bannerName is the paint rewards banner on show. */
class LoyaltyAnalyticsHelper @Inject constructor() {

    var bannerName: String? = null

    fun trackLevelBenefitsPageView() = GaugeAnalyticsManager.trackState(GaugePage.LOYALTY_BENEFITS_PAGE, GaugeVariableMap())

    /**
     * Every call sends the same event, so only these two variables tell clicks apart.
     */
    fun trackAction(action: String, component: String) {
        val variables = GaugeVariableMap().apply {
            put("click_action_detail", action)
            put("component", component)
        }
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PRO_LOYALTY_DASHBOARD_CLICKTHROUGH, variables, false)
    }
}
