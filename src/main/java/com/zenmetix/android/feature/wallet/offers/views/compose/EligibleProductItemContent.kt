package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Composable lambda that draws one EligibleProductItem. State, callbacks and modifier are fixed at
 * construction, so a changed product needs a new instance.
 */
private class EligibleProductItemContent(
    val state: OfferEligibleProductUiState,
    val onClick: (OfferEligibleProductUiState) -> Unit,
    val onAddToCart: (OfferEligibleProductUiState) -> Unit,
    val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EligibleProductItem(
            state = state,
            onClick = onClick,
            onAddToCart = onAddToCart,
            modifier = modifier,
        )
    }
}
