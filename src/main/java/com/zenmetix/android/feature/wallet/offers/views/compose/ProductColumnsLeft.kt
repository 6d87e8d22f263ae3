package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Composable lambda that draws ProductLeftColumn for the product state fixed at construction.
 */
private class ProductColumnsLeft(
    private val state: OfferEligibleProductUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductLeftColumn(state = state)
    }
}
