package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.core.bottomnavigation.launchIntent
import com.zenmetix.android.core.intents.Intents

/**
 * Opens wallet offers when a context exists; the tap is tracked either way.
 */
class MyRewardOffersAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.context?.launchIntent(Intents.CUSTOMERWALLET.offersIntent())
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_OFFERS_TAPPED)
    }
}
