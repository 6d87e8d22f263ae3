package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

/**
 * A no-op callback for places that require a function but need no action.
 */
object CheckoutComposeFragmentOnCreateView21 : Function0<Unit> {
    override fun invoke() {
    }

}
