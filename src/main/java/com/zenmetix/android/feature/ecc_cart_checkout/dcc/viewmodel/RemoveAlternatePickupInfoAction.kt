package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

class RemoveAlternatePickupInfoAction(
    private val viewModel: CheckoutViewModel,
    private val pickupId: String
) {
    /**
     * The bottom-bar loader is set before the repository call and reset to none once that call
     * returns.
     */
    suspend fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.BOTTOM_BAR
        )
        viewModel.checkoutRepository.removeAlternatePickupPreferences(pickupId, true)
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.NONE
        )
    }
}
