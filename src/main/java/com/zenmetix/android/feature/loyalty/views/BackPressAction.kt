package com.zenmetix.android.feature.loyalty.views

/**
 * Passes the press to the host activity; a no-op when detached.
 */
class BackPressAction(private val fragment:LoyaltyDashboardFragment):()->Unit{
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
