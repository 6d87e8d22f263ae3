package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState

private class OfferDetailsBodyItem(
    val uiState: OfferDetailsV2UiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // Nothing is drawn while offerUiState is null. Otherwise itemCount is used as the
        // position, and the details fill the full width.
        uiState.offerUiState?.let { offerUiState ->
            OfferDetails(
                model = offerUiState,
                position = uiState.itemCount,
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
    }
}
