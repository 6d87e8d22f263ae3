package com.zenmetix.android.feature.loyalty.views

import androidx.navigation.fragment.findNavController
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent

/**
 * Records the program overview tap, then navigates to program details.
 */
class MvpProgramOverviewAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        // Tracking comes first, so the tap is recorded even if navigation throws.
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MVP_PROGRAM_OVERVIEW_TAPPED)
        fragment.findNavController()
            .navigate(LoyaltyDashboardFragmentDirections.actionLoyaltyDashboardToProgramDetails())
    }
}
