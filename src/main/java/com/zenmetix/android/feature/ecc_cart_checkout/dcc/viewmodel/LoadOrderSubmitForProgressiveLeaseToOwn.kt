package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCPurchasePayment
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.ProgressiveCheckoutRequest

internal suspend fun CheckoutViewModel.loadOrderSubmitForProgressiveLeaseToOwn(
    guestCartId: String,
    checkoutRequest: ProgressiveCheckoutRequest
) {
    try {
        checkoutRepository.submitProgressiveCheckout(guestCartId, checkoutRequest)
            .collect {
                // Loading and error emissions are ignored; only a successful response with data
                // submits the order.
                if (it is Success) {
                    val checkoutData = it.data
                    if (checkoutData != null) {
                        // Only the first payment is used, and with no payments every field below
                        // is null.
                        val payment = checkoutData.payments?.values?.firstOrNull()
                        val purchasePayment = DCCPurchasePayment(
                            paymentId = payment?.paymentId,
                            securityCode = payment?.cvv,
                            cardId = payment?.cardId,
                            expiryDate = "${payment?.expirationMonth}/${payment?.expirationYear}",
                            cardType = ""
                        )
                        // Without submit data in the current UI state, this emission is skipped
                        // and nothing is submitted.
                        finishOrderSubmit(
                            submitCheckoutData = uiStateFlow.value?.submitCheckoutData
                                ?: return@collect,
                            nuDataInfo = nuDataInfo,
                            offer = "LeaseToOwn",
                            dccSecurityCode = "",
                            dccPayment = purchasePayment
                        )
                    }
                }
            }
    } catch (ex: Exception) {
        // Failures are ignored; the order is simply not submitted.
    }
}
