package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.EccLowesCardOptionRequestPayload
import kotlinx.coroutines.flow.catch

/**
 * Sends the chosen Lowe's card option for the cart, showing the bottom bar loader while the request runs.
 */
internal suspend fun CheckoutViewModel.chooseLacOptions(option: String) {
    val currentCartId = cartId ?: return
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
    checkoutRepository.chooseLowesCardOption(
        currentCartId,
        EccLowesCardOptionRequestPayload(
            checkoutOption = option,
        ),
    )
        .catch {
            // Catches only upstream errors; collection then ends normally and the line below also
            // runs.
            uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
            setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
        }
        .collect(LacOptionsResponseCollector(this))
    // Clears the loader once collection completes, on success or after a caught error.
    uiState.value = uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
}
