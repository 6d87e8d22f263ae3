package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState

/**
 * Composable lambda that runs ErrorStatesHandler with the captured ui state, snackbar host, paging
 * items and event sink. A new uiState needs a new instance.
 */
private class ErrorStatesHandlerContent(
    val uiState: OfferDetailsV2UiState,
    val snackbarHostState: SnackbarHostState,
    val items: LazyPagingItems<OfferEligibleProductUiState>,
    val onEvent: (OfferDetailsV2UiEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ErrorStatesHandler(
            uiState = uiState,
            snackbarHostState = snackbarHostState,
            items = items,
            onEvent = onEvent,
        )
    }
}
