/*
 * One map for the whole process; entries put into it stay until removed.
 */
package com.zenmetix.android.analytics.helper

import com.zenmetix.android.analytics.variable.GaugeVariableMap

/** Gauge analytics of the checkout's PayPal steps: the variables their events share. */
object PaypalAnalyticsHelper {
    val variableMap = GaugeVariableMap()
}
