package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.aux_loyalty.data.uimodel.AlertInfoDialogUIModel

internal class MyRewardInfoAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_INFO_TAPPED)
        // One instance serves as both the button action and the dismiss handler, so either path
        // clears the dialog the same way.
        val dismissAction = MyRewardInfoDismissAction(fragment)
        // Setting a non-null model shows the gift alert; MyRewardInfoDismissAction resets it to
        // null.
        fragment.viewModel.selectedGift.value = AlertInfoDialogUIModel(
            title = null,
            body = R.string.loyalty_dashboard_earned_gift_alert,
            leftButtonText = R.string.ok,
            leftButtonAction = dismissAction,
            onDismiss = dismissAction,
            isVisible = true
        )
    }

}
