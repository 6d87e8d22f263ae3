/*
 * Wraps each checkout service call so the view model can chain and collect it. Every method except
 * the last three goes through call, which turns one suspend request into a cold flow with a single
 * Success item. The three suspend methods instead return the checkout directly and throw to their
 * caller. Every method except submitOrder and removeAlternatePickupPreferences adds the store
 * number from CoreRemoteUtils to the request.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.repository

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.Address
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.PlaceOrderData
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.ecc_cart_checkout.data.datasource.remote.DCCPaypalPaymentRequest
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.service.DigitalCheckoutService
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAttachGiftCardRequestV2
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCSubmitOrder
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.EccUpdateFulfillmentCheckoutRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The checkout's calls to the checkout service, each as a flow of its one answer: Success with the
 * checkout (or the placed order); a refused call (an HTTP error) or a failed one is the flow's error,
 * which the view model's callers catch.
 */
class DigitalCheckoutRepository @Inject constructor(val dataSource: DigitalCheckoutService) {

    /**
     * The store number is read inside the lambda, so it is the value current when the flow is
     * collected, not when the flow is created.
     */
    fun initiateCheckout(checkoutId: String): Flow<ResponseState<CheckoutData>> = call { dataSource.initiateCheckout(checkoutId, CoreRemoteUtils.storeNumber) }

    /**
     * Only the payment id goes in the body; the cart id and store go in the URL.
     */
    fun reviewCheckoutData(cartId: String, paymentId: String): Flow<ResponseState<CheckoutData>> =
        call { dataSource.reviewCheckout(cartId, CoreRemoteUtils.storeNumber, DigitalCheckoutService.ReviewRequest(paymentId)) }

    /**
     * The card fields are passed through unchanged; the two expiry values are always sent, even
     * for a saved card chosen by id.
     */
    fun applyCreditCard(
        cartId: String, id: String?, cardType: String?, cardTail: String?, cardNumber: String?, cvv: String?,
        expirationYear: Int, expirationMonth: Int,
    ): Flow<ResponseState<CheckoutData>> = call {
        // The arguments are put into the service's request type in the same order as they are
        // received.
        dataSource.applyCreditCard(
            cartId, CoreRemoteUtils.storeNumber,
            DigitalCheckoutService.ApplyCardRequest(id, cardType, cardTail, cardNumber, cvv, expirationYear, expirationMonth)
        )
    }

    /**
     * The request is handed to the service as it is; this method adds only the cart id and the
     * store.
     */
    fun attachGiftCard(cartId: String, request: DCCAttachGiftCardRequestV2): Flow<ResponseState<CheckoutData>> =
        call { dataSource.attachGiftCard(cartId, CoreRemoteUtils.storeNumber, request) }

    /**
     * The answer is the whole checkout after the change, which the caller shows in place of the
     * old one.
     */
    fun updateFulfillment(cartId: String, request: EccUpdateFulfillmentCheckoutRequest): Flow<ResponseState<CheckoutData>> =
        call { dataSource.updateFulfillment(cartId, CoreRemoteUtils.storeNumber, request) }

    /**
     * The parameters arrive as payment id then cart id, but the service takes the cart id first;
     * the order is swapped here on purpose.
     */
    fun removeSelectedPayment(paymentId: String, cartId: String): Flow<ResponseState<CheckoutData>> =
        call { dataSource.removePayment(cartId, paymentId, CoreRemoteUtils.storeNumber) }

    /** Sets the checkout's billing address (the billing address screen's Save). */
    fun updateBillingAddress(cartId: String, address: Address): Flow<ResponseState<CheckoutData>> =
        call { dataSource.updateBillingAddress(cartId, CoreRemoteUtils.storeNumber, address) }

    /**
     * No store number is sent. The answer is the placed order, not a checkout, so it cannot go
     * through the checkout answer handler.
     */
    fun submitOrder(cartId: String, submitOrderData: DCCSubmitOrder): Flow<ResponseState<PlaceOrderData>> =
        call { dataSource.submitOrder(cartId, submitOrderData) }

    /** Pays the cart's checkout with PayPal's approval. */
    suspend fun sendPaypalRequest(cartId: String, request: DCCPaypalPaymentRequest): CheckoutData =
        dataSource.addPaypalPayment(cartId, CoreRemoteUtils.storeNumber, request)

    /** Keeps PayPal's approval as the checkout's PayPal payment (it replaces the one it had). */
    suspend fun saveCreditCart(cartId: String, request: DCCPaypalPaymentRequest): CheckoutData = sendPaypalRequest(cartId, request)

    /** Drops the cart's alternate pickup person. */
    suspend fun removeAlternatePickupPreferences(cartId: String, isCheckout: Boolean): CheckoutData =
        dataSource.removeAlternatePickupInfo(cartId, isCheckout)

    /**
     * The flow is cold: the request runs only when the flow is collected, and again on each new
     * collection. Nothing is caught here, so any exception becomes the flow's error for the
     * caller's catch step.
     */
    private fun <T> call(request: suspend () -> T): Flow<ResponseState<T>> = flow { emit(Success(request())) }
}
