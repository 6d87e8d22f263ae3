package com.zenmetix.android.feature.loyalty.views

internal class BonusPointInfoDismissAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        // Null hides the bonus info dialog.
        fragment.viewModel.selectedOffer.value = null
    }

}
