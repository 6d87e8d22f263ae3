package com.zenmetix.android.feature.loyalty.views

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent

/** Paint tab — Loyalty program details page. */
internal class PaintRewardsAction(
    private val view: ComposeView,
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    /**
     * Navigates first and tracks afterwards; if navigate throws, such as when the current
     * destination lacks this action, the paint click is never tracked.
     */
    override fun invoke() {
        // Index 1 selects the paint tab of program details, while EarnBackAction passes 0 for the
        // same destination.
        view.findNavController().navigate(
            LoyaltyDashboardFragmentDirections.actionLoyaltyDashboardToProgramDetails(1)
        )
        LoyaltyDashboardFragment.accountComponent
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.PAINT_REWARDS_TAPPED)
    }

}
