/*
 * Collects the keys, constants and parcelable results passed between the checkout and the screens
 * it opens. It also holds an extension on the checkout fragment that reviews the checkout again
 * after a card check.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the payment text block was opened from (the checkout). */
const val PAYMENT_TEXT_BLOCK_CHECKOUT_SOURCE = "checkout"

/** The payments screen's entry point when the checkout opens it. */
const val CHECKOUT_SOURCE_JARVIS = "checkout_jarvis"

/** The request key under which the checkout hands the cart's payment result back. */
const val CART_PAYMENTS_RESULT = 1

/** The extra of the location screen's result: the delivery method and place chosen. */
const val SELECTED_CHECKOUT_METHOD_LOCATION_INFO = "selected_checkout_method_location_info"

/** The extra of a purchase attempt's result: the orders that failed to place. */
const val BUNDLE_PURCHASE_SUCCESS_SNACKBAR_MESSAGE = "bundle_purchase_success_snackbar_message"

/** A purchase attempt's result: the messages of the orders that failed to place. */
@Parcelize
data class PurchaseResultModel(val orderPlaceFailedList: List<String>) : Parcelable

/** The pickup or delivery place chosen on the location screen. */
@Parcelize
data class SelectedCheckOutMethodDeliveryModel(
    val selectedCheckoutDeliveryMethod: Boolean?,
    val buildZipCode: String?,
    val buildLocationName: String?,
    val buildAddress: String?,
) : Parcelable

/** The store credits chosen on the wallet's store-credit sheet. */
@Parcelize
data class MLMPanelUIModel(val selectedCardIds: List<String>) : Parcelable

/** After the one-time password of a card check: a verified user gets the checkout reviewed again. */
internal fun CheckoutComposeFragment.RefreshRAVToken(verified: Boolean) {
    // An unverified result does nothing and leaves the checkout as it was; a verified one runs the
    // initiate-and-review call again on the fragment's view model.
    if (verified) {
        checkoutViewModel.initiateAndReviewCheckout()
    }
}
