package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.SavedStateHandle
import com.zenmetix.android.aux_wallet.payment.landing.data.PaymentsV2LandingScreen
import com.zenmetix.android.core.ktx.observeSavedStateValue

/**
 * Receives a saved state handle and watches it for the selected address result from the address
 * picker.
 */
class CheckoutComposeFragmentHandleRefreshCheckoutDetails1(
    private val fragment: CheckoutComposeFragment
) : Function1<SavedStateHandle, Unit> {
    override fun invoke(stateHandle: SavedStateHandle) {
        // Each selected address string is decoded by the inner handler.
        stateHandle.observeSavedStateValue<String>(
            PaymentsV2LandingScreen.Addresses.NavigationBackStackExtras.SELECTED_ADDRESS.name,
            CheckoutComposeFragmentHandleRefreshCheckoutDetails1Inner(fragment)
        )
    }
}
