package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import com.zenmetix.android.core.payment.domain.model.PaypalResponse

internal class SelectedPayPalHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<PaypalResponse?, Unit> {

    override fun invoke(response: PaypalResponse?) {
        response?.let {
            // Set before processing so the fragment already treats PayPal as handled; a null
            // response leaves the flag and view model untouched.
            fragment.paypalResponseHandled = true
            fragment.checkoutViewModel.processPaypalResponse(
                paypalResponse = it,
                isRecreate = false,
                isSubmitOrderClicked = false
            )
        }
    }
}
