package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent

/**
 * Opens the FAQ link with deep links turned off, so the URL is not routed back into the app.
 */
class MvpProgramFaqAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.toggleDeepLinksEnabledState(false)
        fragment.context?.let {
            LoyaltyDashboardFragment.openLink(it, fragment.viewModel.loyaltyDashboardLink.frequentlyAskedQuestionsUrl)
        }
        // Deep links are turned back on right away, even when no context was available.
        fragment.toggleDeepLinksEnabledState(true)
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MVP_PROGRAM_FAQ_TAPPED)
    }
}
