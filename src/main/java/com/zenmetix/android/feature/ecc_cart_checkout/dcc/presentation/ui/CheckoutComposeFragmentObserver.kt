package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CheckoutComposeFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality by wrapped function lets LiveData treat two wrappers of one lambda as the same
     * observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
