package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickupInfoEvent

/**
 * Passes alternate pickup events from the UI to the checkout view model.
 */
class CheckoutComposeFragmentAlternatePickupEventHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<AlternatePickupInfoEvent, Unit> {
    override fun invoke(alternatePickupEvent: AlternatePickupInfoEvent) {
        fragment.checkoutViewModel.onAlternatePickupEvent(alternatePickupEvent)
    }
}
