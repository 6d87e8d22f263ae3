package com.zenmetix.android.feature.loyalty.views.compose

import androidx.navigation.fragment.findNavController
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.variable.BaseVariableMap
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap

internal class ProgramDetailsAction(private val fragment: AnnualQualifyingFragment) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {
            // The view model is notified before analytics and navigation, so the click is recorded
            // even if navigation fails.
            loyaltyEvents.onProgramDetailsClicked()
        }

        val page = GaugePage.LOYALTY_DASHBOARD
        // The analytics event is sent only when the dashboard page has a taxonomy. Navigation
        // still happens without it.
        page.pageView.taxonomy?.let { taxonomy ->
            val gaugeMap = GaugeVariableMap()
            val variables: BaseVariableMap = GaugePageVariable(page.pageView.pageName, taxonomy)
            variables.putVariable(
                GaugeVariable.component_impression,
                ProLoyaltyAnalyticsHelper.componentImpression(
                    "loyalty_dashboard_component",
                    "loyalty_dashboard",
                    false
                )
            )
            variables.putVariable(GaugeVariable.click_action_detail, "benefits_details_sheet")
            // The page variables are copied into the gauge map, because trackAction takes the map
            // and not the variable set.
            gaugeMap.putAll(variables)
            ProLoyaltyAnalyticsHelper.trackAction(page, gaugeMap)
        }

        val action =
            AnnualQualifyingFragmentDirections.actionLoyaltyDashboardBottomSheetToProgramDetails()
        // This uses the fragment's nav controller. The action is declared on this sheet's
        // destination.
        fragment.findNavController().navigate(action)
    }
}
