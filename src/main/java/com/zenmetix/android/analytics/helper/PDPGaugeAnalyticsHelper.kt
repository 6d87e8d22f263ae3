package com.zenmetix.android.analytics.helper

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/**
 * Gauge analytics of the product page's actions.
 */
class PDPGaugeAnalyticsHelper @Inject constructor() {

    /** The product was opened in the AR view ("view in your space"). */
    fun trackViewInYourSpace() {
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PDP_VIEW_IN_YOUR_SPACE, GaugeVariableMap(), false)
    }
}
