package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

/**
 * Re-enters the fragment's NavigationBackStackHandler with the same controller on recomposition.
 */
class CheckoutComposeFragmentNavigationBackStackHandler2(
    private val fragment: CheckoutComposeFragment,
    private val controller: NavController,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        with(fragment) {
            // Setting bit 1 of the captured flags before passing them on marks the call for a
            // forced update.
            NavigationBackStackHandler(controller, composer, updateChangedFlags(changedFlags or 1))
        }
    }

}
