package com.zenmetix.android.feature.loyalty.views

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent

/** Earn back banner tap → program details. */
internal class EarnBackAction(
    private val fragment: LoyaltyDashboardFragment,
    private val view: ComposeView
) : () -> Unit {
    /**
     * Records the click-through before navigating, then opens program details at tab index 0, the
     * earn back view; PaintRewardsAction passes 1.
     */
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.EARN_BACK_TAPPED)
        view.findNavController().navigate(
            LoyaltyDashboardFragmentDirections.actionLoyaltyDashboardToProgramDetails(0)
        )
    }

}
