package com.zenmetix.android.feature.select.analytics

import com.zenmetix.android.core.analytics.CoreAnalyticsManager
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.analytics.model.CoreVariableMap
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import javax.inject.Inject

class ProductAnalyticsHelper @Inject constructor() {

    companion object

    val variables = CoreVariableMap()

    fun trackFormStart(pageTaxonomy: PageTaxonomy) {
        // The map is shared across calls, so clearing drops keys left by an earlier event.
        variables.clear()

        val formVariable = CoreVariable.form_start
        variables.put(formVariable.name, 1)
        trackPageView(pageTaxonomy, formVariable.name)
    }

    fun trackFormSuccess(pageTaxonomy: PageTaxonomy) {
        variables.clear()

        val formVariable = CoreVariable.form_success
        variables.put(formVariable.name, 1)
        trackPageView(pageTaxonomy, formVariable.name)
    }

    fun trackFormExists(pageTaxonomy: PageTaxonomy) {
        variables.clear()
        // Only this event also sets bis_clickthrough, because the clear above removes it for the
        // others.
        variables.put(CoreVariable.bis_clickthrough.name, 1)
        val variable = CoreVariable.form_exists
        variables.put(variable.name, 1)

        trackPageView(pageTaxonomy, variable.name)
    }

    fun trackPageView(pageTaxonomy: PageTaxonomy, formName: String) {
        val siteSections = pageTaxonomy.joinToString(":")

        variables.put(CoreVariable.form_type.name, "notifyme_form")

        val siteSectionVariables = listOf(
            CoreVariable.site_section,
            CoreVariable.site_section_two,
            CoreVariable.site_section_three,
            CoreVariable.site_section_four,
        )

        // Taxonomy entries past the fourth get no section variable; a shorter taxonomy leaves
        // later sections unset.
        siteSectionVariables.forEachIndexed { index, variable ->
            pageTaxonomy.getOrNull(index)?.let {
                variables[variable.name] = it
            }
        }

        // Taxonomy ["a","b"] gives "brightmart:android:a:b:pdp"; an empty one gives
        // "brightmart:android".
        val pageName = if (siteSections.isNotEmpty()) {
            "brightmart:android:$siteSections:pdp"
        } else {
            null
        } ?: "brightmart:android"

        variables[CoreVariable.page_name.name] = pageName

        // pagename_no_site is set only when the taxonomy has sections; otherwise it is left
        // absent.
        if (siteSections.isNotEmpty()) {
            variables[CoreVariable.pagename_no_site.name] = "brightmart:$siteSections:pdp"
        }

        // The same map is sent as a state and then as an action named after the form event.
        CoreAnalyticsManager.trackState(variables)
        CoreAnalyticsManager.trackCustomTrackAction(formName, variables)
    }
}
