package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

internal class ProgressiveLeasingHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // Runs with true on every emission, whatever result the caller passed.
        fragment.checkoutViewModel.handleProgressiveTaxExemption(true)
    }
}
