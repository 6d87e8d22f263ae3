package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAttachGiftCardRequestV2
import kotlinx.coroutines.flow.catch

/**
 * Returns silently when cartId is null, with no request and no error.
 */
suspend fun CheckoutViewModel.applyGiftCardRequest(cardNumber: String) {
    val id = cartId ?: return
    val applyGiftCardRequest = DCCAttachGiftCardRequestV2(
        cardNumber
    )
    // A flow failure becomes UPDATE_ERROR; responses go through the shared handler, like adding a
    // card.
    checkoutRepository.attachGiftCard(id, applyGiftCardRequest)
        .catch {
            setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
        }
        .collect { dccServiceResponse ->
            handleCheckoutDataResponse(dccServiceResponse)
        }
}
