/*
 * Builds loyalty dashboard hits and sends them through GaugeAnalyticsManager. Click-throughs and
 * campaign results go to trackEvent under one dashboard event, and the benefits page goes to
 * trackState. The companion's trackAction sends loyalty click actions stamped with a page.
 */
package com.zenmetix.android.analytics.helper.customer

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/** The pro loyalty dashboard's analytics: its click-throughs and campaign activations. */
class ProLoyaltyAnalyticsHelper @Inject constructor() {

    fun trackClickThrough(component: LoyaltyClickThroughComponent, isNonInteraction: Boolean) {
        // What gets reported is the component's detail string, not its constant name.
        val variables = GaugeVariableMap().apply { put("pro_loyalty_dashboard_clickthrough", component.detail) }
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PRO_LOYALTY_DASHBOARD_CLICKTHROUGH, variables, isNonInteraction)
    }

    fun trackLevelBenefitsPageView() = GaugeAnalyticsManager.trackState(GaugePage.LOYALTY_BENEFITS_PAGE,
        GaugeVariableMap().apply { put("pro_loyalty_page", "level_benefits") })

    fun trackCampaignActivation(isSuccess: Boolean, pageName: String, campaign: String) {
        val variables = GaugeVariableMap().apply {
            // A failed activation, for example, reports "pro_campaign_activation_failure". The
            // page_name put here survives, because trackEvent appends the common variables with a
            // null page.
            put("click_action_detail", "pro_campaign_activation_" + if (isSuccess) "success" else "failure")
            put("page_name", pageName)
            put("campaign", campaign)
        }
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PRO_LOYALTY_DASHBOARD_CLICKTHROUGH, variables, false)
    }

    companion object {
        /** A component's impression as reported: its name, its type and whether the user is pro. */
        @JvmStatic
        fun componentImpression(name: String, type: String, isPro: Boolean): String =
            "$name|$type|" + if (isPro) "pro" else "diy"

        /** A loyalty click action on the page. */
        @JvmStatic
        fun trackAction(page: GaugePage, variables: GaugeVariableMap) {
            // page_name is set first; trackAction then adds the session id and non_interaction
            // false without touching it.
            GaugeAnalyticsManager.addPageVariables(page, variables)
            GaugeAnalyticsManager.trackAction(GaugeEvent.LOYALTY_CLICK_ACTION, variables, false)
        }
    }
}
