package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * A named wrapper around a no-argument lambda; invoking it simply runs the wrapped callback.
 */
class InitSdkCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
