package com.zenmetix.android.feature.loyalty.views

/**
 * Sets the pending flag before reloading, so reloadDashboard sees it set.
 */
class ReloadDashboardAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadPending = true
        fragment.reloadDashboard()
    }
}
