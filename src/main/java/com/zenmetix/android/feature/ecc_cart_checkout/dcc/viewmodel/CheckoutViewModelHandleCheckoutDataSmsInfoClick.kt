package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * Only emits the navigation event and changes no state.
 */
internal fun CheckoutViewModel.handleCheckoutDataSmsInfoClick() {
    navigationEventsView.i(
        CheckoutNavigationEvent.NavigateToSMSInfo()
    )
}
