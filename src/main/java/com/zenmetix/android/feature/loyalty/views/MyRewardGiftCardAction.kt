package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.core.bottomnavigation.launchIntent
import com.zenmetix.android.core.intents.Intents

/**
 * Opens wallet gift cards when a context exists; the tap is tracked either way.
 */
class MyRewardGiftCardAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.context?.launchIntent(Intents.CUSTOMERWALLET.giftCardsIntent())
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_GIFTCARD_TAPPED)
    }
}
