/*
 * Stamps Gauge hits with shared variables and hands them to the Analytics library as page states
 * or actions. Every send first writes the session id into the caller's own map; trackState also
 * writes the page name. It then copies only the non-null entries into a new HashMap, so null
 * values never reach the library. trackEvent routes by the event's type, trackAction adds the
 * non_interaction flag, and trackState names the state after the page.
 */
package com.zenmetix.android.analytics

import com.adobe.mobile.Analytics
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugeEventType
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import java.util.UUID

/**
 * Gauge analytics of the newer screens: page states and actions with their variables, sent to the
 * analytics library. Every hit carries the session id of this app run.
 */
object GaugeAnalyticsManager {

    private const val PAGE_NAME = "page_name"
    private const val SESSION_ID = "gauge_session_id"

    /**
     * There is one id per process, set when the object is first loaded and reused by every hit
     * until reassigned. A null id makes the session variable drop out of the hit.
     */
    @JvmStatic
    var gaugeSessionId: String? = UUID.randomUUID().toString()

    /** The variables every hit carries. */
    @JvmStatic
    fun appendCommonVariables(page: GaugePage?, variables: GaugeVariableMap) {
        // These writes go into the caller's map, so the stamped values stay in it after the call.
        // A null page leaves any page_name already there untouched, which is how helpers that call
        // addPageVariables before trackEvent keep their page name.
        variables[SESSION_ID] = gaugeSessionId
        if (page != null) {
            variables[PAGE_NAME] = page.pageName
        }
    }

    /** Marks the variables as belonging to the page. */
    @JvmStatic
    fun addPageVariables(page: GaugePage, variables: GaugeVariableMap) {
        appendCommonVariables(page, variables)
    }

    /** The event as its type says: a page state or an action. */
    @JvmStatic
    fun trackEvent(event: GaugeEvent, gaugeVariableMap: GaugeVariableMap, isNonInteraction: Boolean) {
        // State events go out under the event's id and carry no non_interaction flag; the
        // isNonInteraction argument only matters for actions.
        if (event.eventType == GaugeEventType.GLOBAL_EVENT_TRACK_STATE) {
            appendCommonVariables(null, gaugeVariableMap)
            Analytics.trackState(event.eventId, HashMap<String, Any>(gaugeVariableMap.filterValues { it != null }.mapValues { it.value!! }))
        } else {
            trackAction(event, gaugeVariableMap, isNonInteraction)
        }
    }

    @JvmStatic
    fun trackAction(event: GaugeEvent, variables: GaugeVariableMap, isNonInteraction: Boolean) {
        appendCommonVariables(null, variables)
        variables["non_interaction"] = isNonInteraction
        Analytics.trackAction(event.eventId, HashMap<String, Any>(variables.filterValues { it != null }.mapValues { it.value!! }))
    }

    /** A page view of the page. */
    @JvmStatic
    fun trackState(page: GaugePage, variables: GaugeVariableMap) {
        addPageVariables(page, variables)
        Analytics.trackState(page.pageName, HashMap<String, Any>(variables.filterValues { it != null }.mapValues { it.value!! }))
    }
}
