package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent

/**
 * Wraps a callback so it can be passed on as its own Function1 instance, forwarding each event
 * unchanged.
 */
class CheckoutComposeFragmentForwardingHandler(
    private val `function` : Function1<CheckoutNavigationEvent, Unit>
) : Function1<CheckoutNavigationEvent, Unit> {
    override fun invoke(event: CheckoutNavigationEvent) {
        function.invoke(event)
    }

}
