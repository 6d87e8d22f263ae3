package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_wallet.payment.payments.otheroptions.OtherOptionsToPay
import kotlinx.coroutines.flow.catch

class RemoveSelectedPaymentAction(
    private val viewModel: CheckoutViewModel,
    private val paymentId: String,
    private val payment: OtherOptionsToPay
) {
    suspend fun invoke() {
        // Without a cart id this returns here, before the loader is set.
        val cartId = viewModel.cartId ?: return
        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.BOTTOM_BAR
        )
        // Flow errors go to the error handler instead of propagating, so the loader reset below
        // still runs after a failure.
        viewModel.checkoutRepository.removeSelectedPayment(paymentId, cartId).catch { exception ->
                RemoveSelectedPaymentErrorHandler(viewModel).onError(exception)
            }.collect(
                RemoveSelectedPaymentCollector(viewModel, payment)
            )

        viewModel.uiState.value = viewModel.uiState.value?.copy(
            loadingType = CheckoutLoadingType.NONE
        )
    }
}
