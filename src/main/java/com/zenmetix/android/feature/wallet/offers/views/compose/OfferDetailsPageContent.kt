package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState

/**
 * Page body for the offer details screen, drawn inside the scaffold's padding.
 */
private class OfferDetailsPageContent(
    private val state: OfferDetailsV2UiState,
    private val items: LazyPagingItems<OfferEligibleProductUiState>,
    private val eventHandler: (OfferDetailsV2UiEvent) -> Unit,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Children of the Box are stacked in order, so the error handling draws over the list and
        // the spinner over both.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            OfferDetailsBody(
                state = state,
                eligibleProducts = items,
                onEvent = eventHandler,
                modifier = Modifier.fillMaxSize()
            )

            ErrorStatesHandler(
                state = state,
                snackbarHostState = snackbarHostState,
                eligibleProducts = items,
                onEvent = eventHandler
            )

            // While isLoading is true the full-size spinner covers the list; the list still
            // composes underneath.
            if (state.isLoading) {
                LoadingSpinner(
                    alpha = 0.4f,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
