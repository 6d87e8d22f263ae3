package com.zenmetix.android.feature.wallet.offers.views.compose

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.zenmetix.android.R
import com.zenmetix.android.feature.wallet.offers.OfferDetailsV2ViewModel
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState

private suspend fun showAddToCartErrorEffect(
    uiState: OfferDetailsV2UiState,
    context: Context,
    snackbarHostState: SnackbarHostState,
    onEvent: (OfferDetailsV2UiEvent) -> Unit,
) {
    // Only add-to-cart API failures show this snackbar. Any other exception, or none, returns
    // without showing anything.
    if (uiState.exception !is OfferDetailsV2ViewModel.OfferDetailsV2Exception.AddToCartApiException) return
    val snackbarResult = snackbarHostState.showSnackbar(
        message = context.getString(R.string.offer_add_to_cart_error),
        actionLabel = null,
        withDismissAction = true,
        duration = SnackbarDuration.Short,
    )
    // With no action label, the result can only be Dismissed, by timeout or the close button. If
    // the coroutine is cancelled first, AcknowledgeError is never sent.
    if (snackbarResult == SnackbarResult.Dismissed) {
        onEvent(OfferDetailsV2UiEvent.AcknowledgeError)
    }
}
