package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.core.bottomnavigation.launchIntent
import com.zenmetix.android.core.intents.Intents

/**
 * Tracks the free drink tap before opening wallet offers; a detached fragment still gets tracked.
 */
class MyRewardFreeDrinkAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_FREEDRINK_TAPPED)
        fragment.context?.launchIntent(Intents.CUSTOMERWALLET.offersIntent())
    }
}
