package com.zenmetix.android.analytics.helper.wallet

import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap

/**
 * Page views of the offers V2 list.
 */
object OffersV2AnalyticsHelper {

    /** The offers list's page view, with the first field of the user id and the page's taxonomy. */
    fun trackOffersListPage(userId: String, i18nTaxonomy: List<String>) {
        val variables = GaugeVariableMap()
        variables["userIdFirstField"] = userId.substringBefore("-")
        variables["i18n_taxonomy"] = i18nTaxonomy.joinToString(":")
        GaugeAnalyticsManager.trackState(GaugePage.OFFERS, variables)
    }
}
