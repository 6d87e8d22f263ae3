/*
 * Pairs the event and section that PurchaseAnalyticsHelper reports with an optional page, which is
 * left out of the hit when null.
 */
package com.zenmetix.android.analytics.helper.purchase

import com.zenmetix.android.analytics.variable.GaugeEvent

/**
 * A hit of the purchase screens: the Gauge event with the section it belongs to, and its variables.
 */
data class PurchaseClickAnalytics(val gauge: Gauge, val gaugeVariable: GaugeVariable) {

    data class Gauge(val event: GaugeEvent, val section: String)

    data class GaugeVariable(val page: String? = null)
}
