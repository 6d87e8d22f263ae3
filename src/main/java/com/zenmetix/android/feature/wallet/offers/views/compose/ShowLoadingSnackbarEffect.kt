package com.zenmetix.android.feature.wallet.offers.views.compose

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.paging.compose.LazyPagingItems
import com.zenmetix.android.R
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

internal suspend fun showLoadingSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
    items: LazyPagingItems<OfferEligibleProductUiState>,
) {
    // An indefinite snackbar has no timeout, so this call suspends until the user taps retry or
    // the snackbar is dismissed another way.
    when (
        snackbarHostState.showSnackbar(
            message = context.getString(R.string.error_loading_eligible_items),
            actionLabel = context.getString(R.string.network_error_retry),
            withDismissAction = false,
            duration = SnackbarDuration.Indefinite,
        )
    ) {
        // Retry reloads the paging items from the start. A dismissal leaves them as they are.
        SnackbarResult.ActionPerformed -> items.refresh()
        SnackbarResult.Dismissed -> Unit
    }
}
