package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * A callback that does nothing, for slots that need a function but have no action.
 */
internal object NoOpActionOne : () -> Unit {
    override fun invoke() {
    }
}
