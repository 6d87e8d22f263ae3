package com.zenmetix.android.feature.loyalty.views

internal class MyRewardInfoDismissAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        // Null hides the gift alert dialog.
        fragment.viewModel.selectedGift.value = null
    }

}
