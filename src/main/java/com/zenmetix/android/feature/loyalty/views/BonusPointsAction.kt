package com.zenmetix.android.feature.loyalty.views

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.zenmetix.android.analytics.helper.customer.LoyaltyClickThroughComponent
import com.zenmetix.android.aux_loyalty.data.uimodel.BonusPointsUIModel
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.LowesRemoteConfig

internal class BonusPointsAction(
    private val fragment: LoyaltyDashboardFragment,
    private val view: ComposeView,
    private val bonusPoints: BonusPointsUIModel?
) : () -> Unit {
    /**
     * Opens one of two web pages depending on whether the bonus is a negative reward.
     */
    override fun invoke() {
        val context: Context = view.context
        // A null model counts as a positive reward and takes the loyaltyUrl branch.
        val isNegativeReward = bonusPoints?.negativeReward ?: false
        // Set before leaving the app so the dashboard knows to reload when it returns.
        fragment.reloadPending = true
        // Deep links stay off for both branches and are restored afterwards at the end.
        fragment.toggleDeepLinksEnabledState(false)
        if (isNegativeReward) {
            fragment.viewModel.trackClickThrough(
                LoyaltyClickThroughComponent.BONUS_POINT_NEGATIVE_REWARD_TAPPED
            )
            fragment.openLink(
                context,
                CoreRemoteUtils.baseUrl +
                    (fragment.viewModel.bcpInterface as LowesRemoteConfig).loyaltyConfig().negativeRewardUrl
            )
        } else {
            fragment.viewModel.trackClickThrough(
                LoyaltyClickThroughComponent.BONUS_POINT_REDEEMED_TAPPED
            )
            fragment.openLink(context, fragment.viewModel.loyaltyDashboardUrl)
        }
        fragment.toggleDeepLinksEnabledState(true)
    }

}
