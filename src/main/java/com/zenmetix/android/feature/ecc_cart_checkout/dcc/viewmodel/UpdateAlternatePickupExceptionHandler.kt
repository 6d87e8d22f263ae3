package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine context element that turns any uncaught failure while updating an alternate pickup
 * person into the generic checkout error.
 */
class UpdateAlternatePickupExceptionHandler(private val viewModel: CheckoutViewModel) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler){
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.setCheckoutError(CheckoutExceptions.GENERIC_ERROR)
    }
}
