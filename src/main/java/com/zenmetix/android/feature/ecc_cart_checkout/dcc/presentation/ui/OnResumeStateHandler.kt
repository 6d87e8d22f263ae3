package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.lifecycle.SavedStateHandle

import com.zenmetix.android.core.ktx.observeSavedState

internal class OnResumeStateHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<SavedStateHandle, Unit> {

    /**
     * Each key must match the key the producing screen writes into this handle; a mismatch leaves
     * the result silently unobserved.
     */
    override fun invoke(stateHandle: SavedStateHandle) {
        stateHandle.apply {
            // Object handlers need no fragment, so one shared instance serves every registration.
            observeSavedState("selected_pro_lca_account", SelectedProLcaAccountHandler)
            observeSavedState("selectedCreditCard", SelectedCreditCardHandler)
            observeSavedState("addedCreditCard", AddedCreditCardHandler)
            observeSavedState("selectedPayPal", SelectedPayPalHandler(fragment))
            observeSavedState("selectedPayPalV2", SelectedPayPalV2Handler(fragment))
            observeSavedState("lowesPay", LowesPayHandler(fragment))
            observeSavedState("progressiveLeasing", ProgressiveLeasingHandler(fragment))
            observeSavedState("lowesPayAuth", LowesPayAuthHandler(fragment))
            observeSavedState("progressiveLeadingAuth", ProgressiveLeadingAuthHandler(fragment))
            observeSavedState("selectedMyLowesMoney", SelectedMyLowesMoneyHandler(fragment))
        }
    }
}
