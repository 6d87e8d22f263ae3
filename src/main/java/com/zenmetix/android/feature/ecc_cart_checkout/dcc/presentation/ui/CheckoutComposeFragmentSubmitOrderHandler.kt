package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenmetix.android.feature.ecc_cart_checkout.PaypalPaymentActivity
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent
import com.zenmetix.android.feature.ecc_cart_checkout.util.PaymentOptions

/**
 * Handles a submit order event according to the payment option in the current UI state. A null
 * state or an unlisted option does nothing.
 */
class CheckoutComposeFragmentSubmitOrderHandler(
    private val fragment: CheckoutComposeFragment
) : Function1<CheckoutNavigationEvent, Unit> {
    override fun invoke(submitOrder: CheckoutNavigationEvent) {
        with(fragment) {
            when (checkoutViewModel.uiStateFlow.value?.placeOrderUiModel?.paymentOptions) {
                PaymentOptions.PAYPAL -> {
                    // The order is placed directly only after the PayPal result has been handled
                    // and initialized is false; otherwise the PayPal activity is launched.
                    if (paypalResponseHandled && !initialized) {
                        checkoutViewModel.placeOrder()
                    } else {
                        val intent = Intent(context, PaypalPaymentActivity::class.java).putExtra(
                            "Launch Paypal", true
                        )
                        paypalResultLauncher.launch(intent)
                    }
                }

                PaymentOptions.LOWES_PAY -> {
                    val lowesPayLink = "https://google.com"
                    // Keeps the text after the first '$', so "$123.45" becomes "123.45". A null
                    // total is passed as null.
                    val orderTotal =
                        checkoutViewModel.uiStateFlow.value?.checkoutSummaryReimagine?.orderTotal?.substringAfter(
                            '$'
                        )
                    findNavController().navigate(
                        R.id.action_checkoutFragment_2_lowesPayFragment,
                        bundleOf(
                            "lowesPayLink" to lowesPayLink,
                            "orderTotal" to orderTotal
                        )
                    )
                }
                PaymentOptions.CARDS -> {
                    // Card payments leave navigation to the view model, which receives the
                    // original event.
                    checkoutViewModel.handlePlaceOrderNavigation(submitOrder)
                }

                PaymentOptions.PROGRESSIVE_LEASING -> {
                    // The progressive payload is handled with an empty completion callback.
                    checkoutViewModel.handleProgressivePayload {
                    }
                }

                else -> {}
            }
        }
    }

}
