package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent

private class AddToCartClickHandler(
    private val onEvent: (OfferDetailsV2UiEvent) -> Unit,
) : (OfferEligibleProductUiState) -> Unit {
    /**
     * Wraps the product whose add-to-cart button was tapped in an AddToCartClick event.
     */
    override fun invoke(product: OfferEligibleProductUiState) {
        onEvent(OfferDetailsV2UiEvent.AddToCartClick(product))
    }
}
