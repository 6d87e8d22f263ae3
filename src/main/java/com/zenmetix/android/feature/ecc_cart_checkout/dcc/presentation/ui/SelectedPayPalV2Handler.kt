package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

internal class SelectedPayPalV2Handler(
    private val fragment: CheckoutComposeFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isSubmitOrderClicked: Boolean) {
        fragment.checkoutViewModel.apply {
            // Marks the V2 flow and clears the lease flag; the argument is not read here.
            paypalManager.isPayPalV2Flow = true
            progressiveLeasingRepository.isProgressiveLease = false
        }
        // Set after the view model flags so both reflect the V2 selection together.
        fragment.paypalResponseHandled = true
    }
}
