package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCUpdateTnCRequest
import kotlinx.coroutines.flow.catch

internal class UpdateLacTermsAndConditionsLambda(
    private val owner: CheckoutViewModel,
    private val accepted: Boolean
) {
    suspend operator fun invoke() {
        // Without a cart id, no request is sent and the method returns here, before the loader is shown.
        val cartId = owner.cartId?: return
        owner.uiState.value = owner.uiState.value?.copy(loadingType = CheckoutLoadingType.BOTTOM_BAR)
        val request = DCCUpdateTnCRequest(acceptTnC = accepted)
        // A flow failure clears the loader and reports an update error. Each emitted response is
        // passed to the checkout data handler, and the line after the flow clears the loader again
        // on both paths.
        owner.checkoutRepository.updateTermsAndConditions(cartId, request)
            .catch {
                owner.uiState.value = owner.uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
                owner.setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
            }
            .collect { response ->
                owner.handleCheckoutDataResponse(response)
            }
        owner.uiState.value = owner.uiState.value?.copy(loadingType = CheckoutLoadingType.NONE)
    }
}
