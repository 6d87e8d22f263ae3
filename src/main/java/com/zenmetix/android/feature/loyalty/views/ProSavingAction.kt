package com.zenmetix.android.feature.loyalty.views

internal class ProSavingAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        // The view model decides how pro savings are shown.
        fragment.viewModel.getProSaving()
    }

}
