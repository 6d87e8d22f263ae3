/*
 * Sends one event per purchase-screen hit through trackEvent, with the section and the optional
 * page as variables.
 */
package com.zenmetix.android.analytics.helper.purchase

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/**
 * Gauge analytics of the cart and checkout screens.
 */
class PurchaseAnalyticsHelper @Inject constructor() {

    /** Tracks the screen's hit: its event, with the section and the page as variables. */
    fun setScreenAnalytics(analytics: PurchaseClickAnalytics) {
        val variables = GaugeVariableMap()
        variables["section"] = analytics.gauge.section
        // A null page is put into the map but dropped before sending, since trackEvent sends only
        // non-null values.
        variables["page"] = analytics.gaugeVariable.page
        GaugeAnalyticsManager.trackEvent(analytics.gauge.event, variables, false)
    }
}
