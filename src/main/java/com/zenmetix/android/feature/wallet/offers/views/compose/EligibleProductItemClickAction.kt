package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Zero-argument click callback that passes the product state captured at construction to onClick.
 */
private class EligibleProductItemClickAction(
    val onClick: (OfferEligibleProductUiState) -> Unit,
    val state: OfferEligibleProductUiState,
) : () -> Unit {
    override fun invoke() {
        onClick(state)
    }
}
