package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

/**
 * Only emits the navigation event and changes no state.
 */
internal fun CheckoutViewModel.handleCheckoutDataPrivacyLinkClick() {
    navigationEventsView.i(
        CheckoutNavigationEvent.NavigateToPrivacyLink()
    )
}
