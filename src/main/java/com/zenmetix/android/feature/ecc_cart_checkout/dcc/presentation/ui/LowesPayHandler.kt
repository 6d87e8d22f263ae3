package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

internal class LowesPayHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // The Boolean result is ignored; any emission triggers processing.
        fragment.checkoutViewModel.processLowesPay()
    }
}
