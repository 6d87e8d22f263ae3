package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.data.datasource.remote.DCCPaypalPaymentRequest

class SendPaypalRequestAction(
    private val token: String?,
    private val isNewRequest: Boolean,
    private val viewModel: CheckoutViewModel,
    private val request: DCCPaypalPaymentRequest
) {
    /**
     * The token is used as the cart id, and a null token sends nothing. New requests go to
     * sendPaypalRequest; the rest are saved through saveCreditCart.
     */
    suspend fun invoke() {
        token?.let {
            if (isNewRequest) {
                viewModel.checkoutRepository.sendPaypalRequest(cartId = it, request = request)
            } else {
                viewModel.checkoutRepository.saveCreditCart(cartId = it, request = request)
            }
        }
    }
}
