package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * Forwards the given cards unchanged in a navigation event for the wallet sheet.
 */
internal class RewardCardsNavigationAction(private val viewModel: CheckoutViewModel) :
    (List<RewardCardUIModel>) -> Unit {
    override fun invoke(rewardCards: List<RewardCardUIModel>) {
        viewModel.navigationEvent.emitEvent(
            CheckoutNavigationEvent.NavigateToWalletMyLowesMoneySheet(
                rewardCards
            )
        )
    }
}
