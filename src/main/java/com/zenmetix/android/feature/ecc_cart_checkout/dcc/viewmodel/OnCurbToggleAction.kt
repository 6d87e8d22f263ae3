package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository.DigitalCheckoutRepository
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.EccUpdateFulfillmentCheckoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Implements a function type so it can be passed directly as the on-curb toggle callback.
 */
internal class OnCurbToggleAction(
    private val orderId: String?,
    private val scope: CoroutineScope,
    private val viewModel: CheckoutViewModel,
    private val repository: DigitalCheckoutRepository
) :
    (Pair<String, List<String>>?) -> Unit {
    override fun invoke(pair: Pair<String, List<String>>?) {
        // A null order ID makes the toggle do nothing, with no loading state shown.
        orderId?.also { orderId ->
            scope.launch {
                viewModel.uiState.value = viewModel.uiState.value?.copy(
                    loadingType = CheckoutLoadingType.BOTTOM_BAR
                )
                val requestData = EccUpdateFulfillmentCheckoutRequest(
                    fulfillmentFlag = pair?.first,
                    itemIds = pair?.second
                )
                // catch handles only upstream failures, so an error shows GENERIC_ERROR and
                // collection ends normally.
                repository.updateFulfillment(orderId, requestData)
                    .catch {
                        viewModel.setCheckoutError(CheckoutExceptions.GENERIC_ERROR)
                    }
                    .collect { state -> viewModel.handleCheckoutDataResponse(state) }
                // Runs after the flow finishes, whether it succeeded or failed through catch, so
                // the bottom-bar loader is always cleared.
                viewModel.uiState.value = viewModel.uiState.value?.copy(
                    loadingType = CheckoutLoadingType.NONE
                )
            }
        }
    }
}
