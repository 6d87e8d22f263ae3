package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.aux_wallet.payment.landing.data.PaymentsV2LandingScreen
import com.zenmetix.android.core.ktx.openLink
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent

/**
 * Maps checkout navigation events to links or destinations in the fragment's nav graph.
 */
class CheckoutComposeFragmentNavigationEventHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<CheckoutNavigationEvent, Unit> {
    override fun invoke(cartCheckoutNavEvent: CheckoutNavigationEvent) {
        // Each branch covers one event type; any other type does nothing.
        when(cartCheckoutNavEvent){
            is CheckoutNavigationEvent.NavigateToSMSInfo -> {
                // Nothing opens while the fragment has no activity attached.
                fragment.activity?.openLink(cartCheckoutNavEvent.url)
            }
            is CheckoutNavigationEvent.NavigateToPrivacyLink->{
                fragment.activity?.openLink(cartCheckoutNavEvent.url)
            }
            is CheckoutNavigationEvent.NavigateToSelectAddressBottomSheet -> {
                val destination = R.id.shippingAddressSelectBottomSheetDialogFragment
                // The bottom sheet reads isShippingAddress to choose between shipping and billing
                // mode.
                var args = bundleOf(
                    "isShippingAddress" to cartCheckoutNavEvent.isShippingAddress
                )
                fragment.findNavController().navigate(destination, args)
            }
            is CheckoutNavigationEvent.NavigateToWalletMyLowesMoneySheet -> {
                val destination = R.id.walletMyLowesMoneyBottomSheetDialogFragment
                val args = Bundle().apply {
                    // The ids are copied into an ArrayList because a Bundle only stores string
                    // lists of that type.
                    putStringArrayList("appliedLowesMoneyIds", ArrayList(cartCheckoutNavEvent.rewardCards.toList()))
                }
                fragment.findNavController().navigate(destination, args)
            }
            is CheckoutNavigationEvent.NavigateToBillingAddress -> {
                val navController = fragment.findNavController()
                val destination = R.id.chooseBillingAddress
                // The start destination and section title open the shared address screen on its
                // billing section.
                val args = bundleOf(
                    "startDestination" to PaymentsV2LandingScreen.Addresses.billing.route,
                    PaymentsV2LandingScreen.Addresses.Extras.SECTION_TITLE.name to "Billing Address"
                )
                navController.navigate(destination, args)
            }
            is CheckoutNavigationEvent.NavigateToOrderConfirmation -> {
                fragment.sharedViewModel.apply {
                    // The confirmation details go on the shared view model first, so they are
                    // already set when the confirmation destination reads them.
                    value.orderConfirmationDetails = cartCheckoutNavEvent.orderConfirmationUiModel.details
                }

                fragment.findNavController().navigate(cartCheckoutNavEvent.navigationId, cartCheckoutNavEvent.orderConfirmationUiModel.arguments)
            }
        }
    }

}
