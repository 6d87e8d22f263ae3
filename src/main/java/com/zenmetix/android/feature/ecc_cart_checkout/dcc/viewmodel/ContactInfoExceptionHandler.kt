package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Any uncaught failure in a coroutine that carries this handler is shown as a generic checkout
 * error. The exception itself is never inspected.
 */
class ContactInfoExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: CheckoutViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.setCheckoutError(CheckoutExceptions.GENERIC_ERROR)
    }
}
