package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.aux_loyalty.data.uimodel.AlertInfoDialogUIModel

internal class BonusPointInfoAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        // The same dismiss action closes the dialog from its button and from outside dismissal.
        val dismissAction = BonusPointInfoDismissAction(fragment)
        fragment.viewModel.selectedOffer.value = AlertInfoDialogUIModel(
            title = null,
            body = R.string.bonus_reward_info,
            leftButtonText = R.string.ok,
            leftButtonAction = dismissAction,
            onDismiss = dismissAction,
            isVisible = true
        )
        // Tracked after the dialog model is set, unlike MyRewardInfoAction, which tracks first.
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.BONUS_POINT_INFO_TAPPED)
    }

}
