/*
 * Sends offer-card taps straight to GaugeAnalyticsManager.trackAction, so they always go out as
 * actions whatever the event's type. The tap is named under offer_action, with non_interaction
 * false.
 */
package com.zenmetix.android.analytics.helper.wallet

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/** The wallet offers' analytics, handed to the loyalty dashboard's view model. */
class OfferGaugeAnalyticsHelper @Inject constructor() {

    /** A tap on an offer card (its terms, its barcode), named by [action]. */
    fun logGaugeEvent(action: String) {
        val variables = GaugeVariableMap()
        variables["offer_action"] = action
        GaugeAnalyticsManager.trackAction(GaugeEvent.OFFER_LINK_INTERACTION, variables, false)
    }
}
