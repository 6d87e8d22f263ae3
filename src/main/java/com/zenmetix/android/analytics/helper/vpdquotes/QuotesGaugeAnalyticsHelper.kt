/*
 * Sends quotes-screen events through trackEvent, stamped with the VPD_ACCOUNT page. Taps count as
 * interactions; the onboarding impression is marked non-interaction.
 */
package com.zenmetix.android.analytics.helper.vpdquotes

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import javax.inject.Inject

/** The quotes screens' Gauge hits, on the quotes page. */
class QuotesGaugeAnalyticsHelper @Inject constructor() {

    /** A tap on the quotes screens: the event, with the tapped action's name as its click detail. */
    fun trackClickAction(event: GaugeEvent, clickActionName: String) {
        val variables = GaugeVariableMap()
        // The page name put here stays, because trackEvent's own stamping passes a null page and
        // never overwrites it.
        GaugeAnalyticsManager.addPageVariables(GaugePage.VPD_ACCOUNT, variables)
        variables.putVariable(GaugeVariable.click_action_detail, clickActionName)
        GaugeAnalyticsManager.trackEvent(event, variables, false)
    }

    /** The onboarding flyout was shown. */
    fun trackOnBoardingImpression() {
        val variables = GaugeVariableMap()
        GaugeAnalyticsManager.addPageVariables(GaugePage.VPD_ACCOUNT, variables)
        // The true flag takes effect only if this event's type is an action; state events carry no
        // such flag.
        GaugeAnalyticsManager.trackEvent(GaugeEvent.VPD_QUOTES_ONBOARDING_FLYOUT_IMPRESSION, variables, true)
    }
}
