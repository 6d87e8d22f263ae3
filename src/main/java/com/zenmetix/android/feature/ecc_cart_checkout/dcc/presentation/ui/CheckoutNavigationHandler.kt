package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.zenmetix.android.aux_wallet.payment.landing.data.PaymentsV2LandingScreen
import com.zenmetix.android.core.compose.alert.AlertType
import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel.CheckoutNavigationEvent

/**
 * Handles navigation and input events raised by the checkout screen.
 */
class CheckoutNavigationHandler(private val fragment: CheckoutComposeFragment) : (CheckoutNavigationEvent) -> Unit {
    /**
     * Every checkout screen event arrives here; NavigateToOrderConfirmation is accepted and does
     * nothing in this handler.
     */
    override fun invoke(event: CheckoutNavigationEvent) {
        when (event) {
            is CheckoutNavigationEvent.NavigateToSelectPayment -> {
                // With no payment component config in the current state, the event is dropped and
                // no navigation happens.
                val paymentComponent = fragment.checkoutViewModel.uiStateFlow.value?.paymentComponentConfig ?: return
                fragment.findNavController().navigate(
                    com.zenmetix.android.feature.ecc_cart_checkout.R.id.paymentsV2LandingScreen,
                    bundleOf(PaymentsV2LandingScreen.Payments.Extras.PAYMENT_COMPONENT_CONFIG.name to paymentComponent)
                )
            }
            is CheckoutNavigationEvent.NavigateToEditGiftCardSelection -> {
                fragment.findNavController().navigate(
                    R.id.ecc_gift_cards,
                    Bundle().apply {
                        // The gift card config is read from the current state and may be put into
                        // the bundle as null.
                        putParcelable(
                            "gift_card_component_config",
                            fragment.checkoutViewModel.uiStateFlow.value?.giftCardConfigModel
                        )

                        // The alert, add-card and amount extras are added only when partial pay is
                        // enabled; otherwise the destination gets only the config.
                        fragment.checkoutViewModel.uiStateFlow.value?.partialPayUiModel?.let {
                            if (it.isPartialPayEnabled) {
                                putString(
                                    "giftCardAlertMsg",
                                    fragment.getString(R.string.ecc_checkout_style_updated)
                                )
                                putString(
                                    "giftCardAlertType",
                                    AlertType.WARNING.name
                                )
                                // Whether another gift card may be added depends on the view
                                // model's check against the amount still due.
                                putBoolean(
                                    "canAddNewGiftCard",
                                    fragment.checkoutViewModel.isPaymentBelowAmount(it.amountDue)
                                )
                                // The amount due is converted to a Double so it can be stored in
                                // the bundle.
                                putDouble(
                                    "amountDueForPartialPay",
                                    it.amountDue.toDouble()
                                )
                            }
                        }
                    }
                )
            }
            is CheckoutNavigationEvent.OnCVVTextChange -> {
                val cvvValue: String = event.text
                // Only three or four digits match, such as "123" or "1234"; "12" or "12a" set the
                // confirmation CTA's cvv to null.
                if ("^[0-9]{3,4}$".toRegex().matches(cvvValue)) {
                    fragment.checkoutViewModel.setConfirmationCTAState(cvv = cvvValue)
                } else {
                    fragment.checkoutViewModel.pendingOrderNumber = null
                    fragment.checkoutViewModel.setConfirmationCTAState(cvv = null)
                }
                // The raw text is stored whether or not it matched, after the branch above has
                // run.
                fragment.checkoutViewModel.pendingOrderNumber = event.text
            }
            is CheckoutNavigationEvent.NavigateToOrderConfirmation -> {
            }
        }
    }

}
