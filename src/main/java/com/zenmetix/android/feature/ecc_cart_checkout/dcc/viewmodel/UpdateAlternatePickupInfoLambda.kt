package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.AlternatePickupRequest

internal class UpdateAlternatePickupInfoLambda(
    private val viewModel: CheckoutViewModel,
    private val orderId: String,
    private val request: AlternatePickupRequest?
) {
    /**
     * The bottom-bar loader brackets the suspending update. If the update throws, the exception
     * propagates and the reset to NONE below is skipped.
     */
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.BOTTOM_BAR
        )
        viewModel.checkoutRepository.dataSource.updateAlternatePickupInfo(orderId, request, true)

        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.NONE
        )
    }

}
