package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

fun CheckoutViewModel.initiateAndReviewCheckout(checkoutId: String) {
    viewModelScope.launch {
        // The full-screen loader is set before the request starts.
        _uiState.value = _uiState.value?.copy(
            loadingType = CheckoutLoadingType.FULL_SCREEN,
        )
        // Any upstream failure becomes a generic checkout error instead of escaping the coroutine.
        checkoutRepository.initiateCheckout(checkoutId).catch {
            setCheckoutError(CheckoutExceptions.GENERIC_ERROR)
        }.collect { response ->
            handleCheckoutDataResponse(response)
        }
    }
}
