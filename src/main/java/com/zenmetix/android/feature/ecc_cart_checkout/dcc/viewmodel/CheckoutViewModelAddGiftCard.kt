package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.aux_wallet.data.uimodel.giftcards.UserGiftCardInputModel
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.AddGiftCardPayload
import kotlinx.coroutines.flow.catch

/**
 * Without a cart id this returns silently, with no request sent and no error set.
 */
suspend fun CheckoutViewModel.addGiftCardRequest(uiGiftCardModel: UserGiftCardInputModel) {
    val id = cartId ?: return
    val addGiftCardPayload = AddGiftCardPayload(
        ecommEnrolled = false,
        mediaId = uiGiftCardModel.cardNumber,
        pin = uiGiftCardModel.pin
    )
    // A failure in the flow sets UPDATE_ERROR instead of throwing; a success goes through the
    // shared checkout response handler.
    checkoutRepository.addGiftCard(id, addGiftCardPayload)
        .catch {
            setCheckoutError(CheckoutExceptions.UPDATE_ERROR)
        }
        .collect { dccServiceResponse ->
            handleCheckoutDataResponse(dccServiceResponse)
        }
}
