package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.ProgressiveAuthResult

internal class ProgressiveLeadingAuthHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<ProgressiveAuthResult, Unit> {

    override fun invoke(result: ProgressiveAuthResult) {
        // Forwards every emitted result, success or failure, to the view model unchanged.
        fragment.checkoutViewModel.handleProgressiveAuthResult(result)
    }
}
