/*
 * Sends wallet page views and actions to the core analytics manager. Before sending, it stamps the
 * page name and the common variables on the variable map.
 */
package com.zenmetix.android.aux_wallet.analytics

import com.zenmetix.android.core.analytics.CoreAnalyticsManager
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.analytics.model.CoreVariableMap

/** The wallet screens' page views and actions, named by their page taxonomy. */
object AnalyticsUtil {

    /**
     * A null variables map starts from a fresh one.
     */
    fun trackState(variables: CoreVariableMap?, pageTaxonomy: PageTaxonomy) =
        CoreAnalyticsManager.trackState(withPage(variables, pageTaxonomy))

    /**
     * The same stamping is applied before the action is sent.
     */
    fun trackAction(action: String, pageTaxonomy: PageTaxonomy, variables: CoreVariableMap?) =
        CoreAnalyticsManager.trackAction(action, withPage(variables, pageTaxonomy))

    /**
     * A map that is passed in is filled in place, so the caller's map gains these entries.
     */
    private fun withPage(variables: CoreVariableMap?, pageTaxonomy: PageTaxonomy) = (variables ?: CoreVariableMap()).apply {
        // The taxonomy parts are joined by colons, so "wallet" and "cards" give "wallet:cards".
        this[CoreVariable.page_name] = pageTaxonomy.joinToString(":")
        // Common variables are added after page_name has been set.
        CoreAnalyticsManager.addCommonVariables(this)
    }
}
