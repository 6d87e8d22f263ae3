/*
 * Sends fixed product-page events through GaugeAnalyticsManager.trackEvent, each with a fresh
 * variable map and isNonInteraction false. Whether a call goes out as a state or an action is
 * decided by the event's own type.
 */
package com.zenmetix.android.analytics.helper

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeVariable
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

    /** The paint configurator's configure-and-buy screen was shown. */
    fun trackPaintConfigurationModelImpression() {
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PAINT_CONFIGURATION_MODEL_IMPRESSION, GaugeVariableMap(), false)
    }

    /** The configured paint was added to the cart. */
    fun trackPaintConfigurationAddToCart(productId: String) {
        // putVariable stores the product id under the GaugeVariable's name, next to the session id
        // that trackEvent adds.
        GaugeAnalyticsManager.trackEvent(GaugeEvent.PAINT_CONFIGURATION_ATC,
            GaugeVariableMap().apply { putVariable(GaugeVariable.product_id, productId) }, false)
    }
}
