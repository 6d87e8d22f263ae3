package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Composable lambda that passes the captured state and onClick unchanged to ProductRightColumn.
 */
private class ProductColumnsRight(
    private val state: OfferEligibleProductUiState,
    private val onClick: (OfferEligibleProductUiState) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductRightColumn(
            state = state,
            onClick = onClick,
        )
    }
}
