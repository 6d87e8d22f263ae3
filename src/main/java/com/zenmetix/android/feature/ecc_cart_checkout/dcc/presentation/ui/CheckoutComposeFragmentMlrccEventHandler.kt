package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent

/**
 * Forwards the event to the view model's general checkout navigation handler.
 */
class CheckoutComposeFragmentMlrccEventHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<CheckoutNavigationEvent, Unit> {
    override fun invoke(mlrccEvent: CheckoutNavigationEvent) {
        fragment.checkoutViewModel.onCheckoutNavigationEvent(mlrccEvent)
    }
}
