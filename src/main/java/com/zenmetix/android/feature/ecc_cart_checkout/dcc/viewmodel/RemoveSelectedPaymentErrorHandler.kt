package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

class RemoveSelectedPaymentErrorHandler(private val viewModel: CheckoutViewModel) {
    /**
     * Clears the loader, then reports the update error. The cause passed in is not used.
     */
    suspend fun onError(cause: Throwable?) {
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.NONE
        )
        viewModel.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
    }
}
