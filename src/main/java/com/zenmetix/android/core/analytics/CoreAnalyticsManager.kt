/*
 * Prepares analytics variable maps and sends them to the analytics library. Callers set the page
 * names and common variables, finalizeVariables drops the empty entries, and trackState or
 * trackAction sends a copy.
 */
package com.zenmetix.android.core.analytics

import com.adobe.mobile.Analytics
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.analytics.model.CoreVariableMap

/** The modern screens' analytics: page views and actions, sent to the analytics library. */
object CoreAnalyticsManager {

    /** The variables every call carries. */
    fun addCommonVariables(variables: CoreVariableMap) {
        variables[CoreVariable.site_id] = "lowes:android"
    }

    /** Drops the variables that were left without a value. */
    fun finalizeVariables(variables: CoreVariableMap) {
        // Changes the map in place. Only null values and "" are removed; other blank values, such
        // as " ", stay.
        variables.values.removeAll { it == null || it == "" }
    }

    /** The recommendation part of a products string: empty unless the product came from a recommendation. */
    fun buildRecProductString(isRec: Boolean, variables: CoreVariableMap): String =
        if (isRec) "|${CoreVariable.product_rec_click.nameInProductsString}=${variables[CoreVariable.product_rec_click.name] ?: ""}" else ""

    /** The page's name and type, as each call of a page carries them. */
    fun applyPageNames(variables: CoreVariableMap, pageName: String, pageType: String) {
        variables[CoreVariable.page_name] = pageName
        variables[CoreVariable.page_type] = pageType
    }

    fun trackAction(action: String, variables: CoreVariableMap) {
        // A copy of the map is sent, so later changes to the caller's map do not affect this call.
        Analytics.trackAction(action, HashMap(variables))
    }

    fun trackState(variables: CoreVariableMap) {
        // The state's name is the page_name variable, read by its string key; it is null when the
        // page name was never set.
        Analytics.trackState(variables[CoreVariable.page_name.name]?.toString(), HashMap(variables))
    }
}
