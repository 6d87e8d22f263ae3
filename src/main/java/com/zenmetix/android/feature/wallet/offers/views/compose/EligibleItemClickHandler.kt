package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent

private class EligibleItemClickHandler(
    private val onEvent: (OfferDetailsV2UiEvent) -> Unit,
) : (OfferEligibleProductUiState) -> kotlin.Unit {
    /**
     * Wraps the tapped product in an EligibleItemClick event for the screen's event sink.
     */
    override fun invoke(product: OfferEligibleProductUiState) {
        onEvent(OfferDetailsV2UiEvent.EligibleItemClick(product))
    }
}
