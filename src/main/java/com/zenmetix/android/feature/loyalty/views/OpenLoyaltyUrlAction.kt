package com.zenmetix.android.feature.loyalty.views

/**
 * Does nothing when the fragment has no context.
 */
class OpenLoyaltyUrlAction(private val fragment: LoyaltyDashboardFragment) :()->Unit{
    override fun invoke() {
        fragment.context?.let { LoyaltyDashboardFragment.openLink(it, fragment.viewModel.loyaltyDashboardUrl) }
    }
}
