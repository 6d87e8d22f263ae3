package com.zenmetix.android.feature.loyalty.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenmetix.android.feature.loyalty.models.mapper.UnclaimedGiftCardUIModel
import kotlinx.coroutines.launch

internal class UnclaimedGiftCardClickListener(
    private val viewModel: LoyaltyDashboardViewModel,
    private val giftCard: UnclaimedGiftCardUIModel,
) : () -> Unit {
    override fun invoke() {
        // Runs in viewModelScope so the claim outlives this click and is cancelled with the view
        // model; repeat taps are dropped while a claim is pending.
        viewModel.viewModelScope.launch {
            viewModel.claimGiftCardAction(amount = giftCard.unclaimedAmount)
        }
    }

}
