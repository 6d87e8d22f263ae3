package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenmetix.android.aux_wallet.payment.common.data.PaymentsV2ItemState
import com.zenmetix.android.aux_wallet.payment.landing.data.PaymentsV2LandingScreen
import com.zenmetix.android.feature.ecc_cart_checkout.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend block with the composition's scope and reads the back stack entry that is
 * current when it runs.
 */
class CheckoutComposeFragmentNavigationBackStackHandler1(
    private val fragment: CheckoutComposeFragment,
    private val currentBackStackEntry: State<NavBackStackEntry?>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        currentBackStackEntry.value?.let {
            // Results are only read while the cart review destination is current; any other
            // destination is ignored.
            if (it.destination.id == R.id.cartReviewFragment) {
                (it.savedStateHandle[PaymentsV2LandingScreen.Payments.NavigationBackStackExtras.SELECTED_PAYMENT.name] as PaymentsV2ItemState?)?.run {
                    fragment.checkoutViewModel.onPaymentItemSelected(
                        this
                    )
                }

                // Trigger checkout details refresh if gift card redemption
                val giftCardComplete =
                    it.savedStateHandle.getLiveData<Boolean?>("gift_card_selection_complete_event")
                // Observation is tied to the fragment's view lifecycle, so it stops when the view
                // is destroyed. Only a true event triggers a refresh; false and null are ignored.
                giftCardComplete.removeObservers(fragment.viewLifecycleOwner)
                giftCardComplete.observe(fragment.viewLifecycleOwner) { event ->
                    if (event == true) {
                        giftCardComplete.value = false
                        fragment.handleRefreshCheckoutDetails()
                    }
                }
            }
        }
    }

}
