package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Binds one product to the click callback so a no-argument click reports that product.
 */
private class ProductRightColumnClick(
    private val onProductClick: (OfferEligibleProductUiState) -> Unit,
    private val product: OfferEligibleProductUiState
) : () -> Unit {
    override fun invoke() {
        onProductClick(product)
    }
}
