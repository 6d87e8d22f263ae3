package com.zenmetix.android.feature.loyalty.views

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel

/**
 * Reacts only to NavigateToRecipient; other navigation events are ignored.
 */
class NavigationObserver(private val fragment: LoyaltyDashboardFragment, private val view: ComposeView) :
    (LoyaltyDashboardViewModel.Navigation) -> Unit {
    override fun invoke(navigation: LoyaltyDashboardViewModel.Navigation) {
        if (navigation is LoyaltyDashboardViewModel.Navigation.NavigateToRecipient) {
            // Marks a reload as pending before leaving, so the dashboard can refresh on return.
            fragment.reloadPending = true
            view.findNavController().navigate(
                LoyaltyDashboardFragmentDirections.actionLoyaltyDashboardToSelectRecipient(
                    navigation.selectUsersUIModel
                )
            )
        }
    }
}
