package com.zenmetix.android.feature.loyalty.viewmodel

import android.view.View

internal class ClaimedGiftCardsBannerListener(
    private val viewModel: LoyaltyDashboardViewModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        // postValue lets this be called from any thread; rapid taps may be merged into one
        // delivered value.
        viewModel.bannerEvent.postValue(true)
    }
}
