package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig

/**
 * Opens rewards history built from the base URL plus the configured path, with deep links off
 * meanwhile.
 */
class RewardsHistoryAction(private val fragment: LoyaltyDashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_HISTORY_TAPPED)
        fragment.toggleDeepLinksEnabledState(false)
        // requireContext throws if the fragment is detached, after the tap has already been
        // tracked.
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel
        LoyaltyDashboardFragment.openLink(
            context,
            "${CoreRemoteUtils.baseUrl}${(viewModel.bcpInterface as LowesRemoteConfig).loyaltyConfig().rewardsHistoryPath}"
        )
        fragment.toggleDeepLinksEnabledState(true)
    }
}
