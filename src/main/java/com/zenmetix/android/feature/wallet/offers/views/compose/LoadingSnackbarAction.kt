package com.zenmetix.android.feature.wallet.offers.views.compose

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.paging.compose.LazyPagingItems
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LoadingSnackbarAction(
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val items: LazyPagingItems<OfferEligibleProductUiState>,
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine because showing the snackbar suspends. A second call
        // queues behind a snackbar that is already showing.
        scope.launch {
            showLoadingSnackbarEffect(
                snackbarHostState = snackbarHostState,
                context = context,
                items = items,
            )
        }
    }
}
