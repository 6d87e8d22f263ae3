package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.ui.LowesPayAuthResult

internal class LowesPayAuthHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<LowesPayAuthResult, Unit> {

    override fun invoke(result: LowesPayAuthResult) {
        // Passes the result through unchanged; interpretation belongs to the view model.
        fragment.checkoutViewModel.handleLowesPayResult(result)
    }
}
