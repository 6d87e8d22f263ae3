package com.zenmetix.android.feature.loyalty.viewmodel

import android.view.View
import com.zenmetix.android.analytics.helper.customer.ProLoyaltyAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageVariable
import com.zenmetix.android.analytics.variable.GaugeVariable
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_loyalty.analytics.LoyaltyAuxAnalyticsHelper
import com.zenmetix.android.core.analytics.model.BaseVariableMap
import com.zenmetix.android.core.analytics.model.CoreGeneralVariables
import com.zenmetix.android.core.analytics.model.CorePage
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.feature.loyalty.views.BenefitHeadItem

/**
 * Handles a tap on a benefit tier header: moves the selection to the tapped
 * tier, publishes the changed positions and reports the tap to analytics.
 */
internal class BenefitHeadClickAction(
    private val viewModel: LoyaltyDashboardViewModel,
) : Function2<View, BenefitHeadItem, Unit> {

    override fun invoke(view: View, benefitHeadItem: BenefitHeadItem) {
        val selectedTier = viewModel.selectedTier
        // Flags flip only when a different tier is tapped and one was already selected; tapping
        // the current tier, or tapping with no prior selection, changes no flags and emits
        // nothing.
        val updatedTiers = if (benefitHeadItem != selectedTier && selectedTier != null) {
            selectedTier.isSelected = !selectedTier.isSelected
            benefitHeadItem.isSelected = !benefitHeadItem.isSelected
            val tierList = viewModel.benefitTiers
            // Pair of list positions (old, new), e.g. moving from the first to the third tier
            // gives (0, 2); indexOf returns -1 for a tier not in the list.
            Pair<Int, Int>(tierList.indexOf(selectedTier), tierList.indexOf(benefitHeadItem))
        } else {
            null
        }
        // Assigned in every case, so the first tap records the selection even though nothing is
        // published for it.
        viewModel.selectedTier = benefitHeadItem
        if (updatedTiers != null) {
            // Analytics run only after a real selection change, so repeat taps on one tier are not
            // tracked.
            viewModel.tiersLiveData.setValue(updatedTiers)
            val loyaltyAnalyticsHelper = viewModel.loyaltyAnalytics
            val page2 = CorePage.loyaltyBenefitsPage
            if (page2 != null) {
                val taxonomy = page2.pageView.taxonomy
                if (taxonomy != null) {
                    val variables = loyaltyAnalyticsHelper.variables
                    // Cleared before filling so values from an earlier event do not leak into this
                    // click.
                    variables.clear()
                    val variableMap: BaseVariableMap = CoreGeneralVariables(page2.pageView.pageName, taxonomy)
                    variableMap.setInt(CoreVariable.pro_loyalty_dashboard_clickthrough, 1)
                    variableMap.set(CoreVariable.click_action_detail, "benefit_level_tap")
                    variables.putAll(variableMap)
                    LoyaltyAuxAnalyticsHelper.trackClick(loyaltyAnalyticsHelper, "benefit_level_tap", taxonomy)
                }
            }

            // Each analytics report is skipped on its own when its page or taxonomy is null; one
            // can be sent without the other.
            val page = GaugePage.LOYALTY_BENEFITS_PAGE
            if (page != null) {
                val taxonomy2 = page.pageView.taxonomy
                if (taxonomy2 != null) {
                    val gaugeVariableMap = GaugeVariableMap()
                    val gaugePageVariable = GaugePageVariable(page.pageView.pageName, taxonomy2)
                    val buildComponentImpression = ProLoyaltyAnalyticsHelper.buildComponentImpression("benefit_level_tap", "benefit_level", false)
                    gaugePageVariable.set(GaugeVariable.component_impression, buildComponentImpression)
                    gaugePageVariable.set(GaugeVariable.click_action_detail, "benefit_level_tap")
                    gaugeVariableMap.putAll(gaugePageVariable)
                    ProLoyaltyAnalyticsHelper.trackGaugeTap(page, gaugeVariableMap)
                }
            }
        }
    }
}
