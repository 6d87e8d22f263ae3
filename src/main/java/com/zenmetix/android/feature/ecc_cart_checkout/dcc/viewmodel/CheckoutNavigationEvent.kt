package com.zenmetix.android.feature.ecc_cart_checkout.dcc.viewmodel

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardOptionsUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.OrderConfirmationUiModel

/**
 * Checkout screen events, covering both navigation targets and user input such as CVV text and
 * offer choices.
 */
sealed class CheckoutNavigationEvent {

    companion object

    /**
     * Defaults to shipping; pass false to choose the billing-side address.
     */
    class NavigateToSelectAddressBottomSheet(val isShippingAddress: Boolean = true) :
        CheckoutNavigationEvent()

    object NavigateToEditGiftCardSelection : CheckoutNavigationEvent()

    object NavigateToSelectPayment : CheckoutNavigationEvent()

    object NavigateToBillingAddress : CheckoutNavigationEvent()
    /**
     * The url defaults to the privacy statement page, and callers may override it.
     */
    class NavigateToPrivacyLink(
        val url: String = "https://www.store.example/l/about/privacy-and-security-statement",
    ) : CheckoutNavigationEvent()
    data class OnCVVTextChange(val text: String) : CheckoutNavigationEvent()
    data class OnMLRCCOfferSaved(
        val selectedOffer: LowesCardOptionsUiModel,
    ) : CheckoutNavigationEvent()
    data class OnMLRCCOfferTnCAccepted(
        val selectedOffer: LowesCardOptionsUiModel,
    ) : CheckoutNavigationEvent()

    object NavigateToSelectMLRCCOffers : CheckoutNavigationEvent()

    object OnPlaceOrderClicked : CheckoutNavigationEvent()

    /**
     * Carries the reward card strings that the wallet sheet shows, and the list may be empty.
     */
    class NavigateToWalletMyLowesMoneySheet(
        val rewardCards: List<String>,
    ) : CheckoutNavigationEvent()

    class NavigateToSMSInfo(
        val url: String = "https://www.store.example/l/about/sms-terms",
    ) : CheckoutNavigationEvent()

    /**
     * The navigationId travels with the confirmation model, so the destination is known without a
     * second lookup.
     */
    data class NavigateToOrderConfirmation(
        val navigationId: Int,
        val orderConfirmationUiModel: OrderConfirmationUiModel,
    ) : CheckoutNavigationEvent()

}
