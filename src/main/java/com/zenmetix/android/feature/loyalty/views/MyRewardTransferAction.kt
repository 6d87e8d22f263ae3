package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.aux_account.data.uimodel.SelectUsersUIModel
import com.zenmetix.android.aux_account.util.SelectUserEntryPoint
import com.zenmetix.android.core.helper.ProUserProfileManager
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel

internal class MyRewardTransferAction(
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    /**
     * Sends a navigation event instead of navigating directly; the view model's consumer performs
     * the move to recipient selection.
     */
    override fun invoke() {
        LoyaltyDashboardFragment.accountComponent
        fragment.viewModel.navigationEvent.send(
            LoyaltyDashboardViewModel.Navigation.NavigateToRecipient(
                selectUsersUIModel = SelectUsersUIModel(
                    entryPoint = SelectUserEntryPoint.LOYALTY,
                    fromUserDetails = ProUserProfileManager.currentUserDetails(),
                    titleId = R.string.select_receipient_title,
                    descriptionId = R.string.select_receipient_desc,
                    buttonTextId = R.string.select_confirm_button_eta
                )
            )
        )
        // Tracking runs after the event is sent, so a failed send skips tracking.
        fragment.viewModel.trackClickThrough(LoyaltyClickThroughComponent.MY_REWARD_TRANSFER_TAPPED)
    }

}
