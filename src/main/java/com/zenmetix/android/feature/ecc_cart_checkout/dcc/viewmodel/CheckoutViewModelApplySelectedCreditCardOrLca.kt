package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * Clears the loader first so the error is not shown under a spinner.
 */
private suspend fun CheckoutViewModel.handleCreditCardOrLcaError() {
    _uiState.value = _uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
}
