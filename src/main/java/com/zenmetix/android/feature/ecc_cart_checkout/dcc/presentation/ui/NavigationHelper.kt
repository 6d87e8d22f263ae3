/*
 * Builds NavDirections by hand. Each function pairs a destination id with a bundle whose keys are
 * the argument names that destination reads, so a key renamed here no longer reaches the receiving
 * screen.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.ecc_cart_checkout.R

/** The checkout's ways to the screens of its navigation graph, with the arguments each reads. */
object NavigationHelper {

    /**
     * A data class that satisfies NavDirections with just the destination id and its bundle.
     */
    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /**
     * Any of the four texts may be null; a null text goes into the bundle as a null entry.
     */
    fun getError(header: String?, subHeader: String?, buttonText: String?, errorCode: String?): NavDirections =
        Directions(R.id.ecc_checkout_error, bundleOf("header" to header, "subHeader" to subHeader, "buttonText" to buttonText, "errorCode" to errorCode))

    /**
     * The payment type travels by its enum name, so HAYMKT arrives as the string "HAYMKT".
     */
    fun addPaymentTextBlockScreen(paymentType: PaymentType, paymentDataModel: String?, shouldShowAddressForm: Boolean, source: String): NavDirections =
        Directions(
            R.id.ecc_payment_text_block,
            bundleOf("paymentType" to paymentType.name, "paymentDataModel" to paymentDataModel, "shouldShowAddressForm" to shouldShowAddressForm, "source" to source)
        )

    /**
     * A null flow counts as false, so the profile is read again only when a flow explicitly asks
     * for it.
     */
    fun addOrEditBillingAddressScreen(flow: BillingAddressFlow?): NavDirections =
        Directions(R.id.ecc_billing_address, bundleOf("shouldFetchUserProfile" to (flow?.shouldFetchUserProfile == true)))

    fun openGiftcardScreen(showGiftCard: Boolean): NavDirections = Directions(R.id.ecc_gift_cards, bundleOf("showGiftCard" to showGiftCard))

    fun paymentsFragmentFlow(
        entryPoint: String, cartOrderId: String?, showAddPaymentAsDefault: Boolean, isMobileEmailAdded: Boolean, paymentSetUpId: String?,
    ): NavDirections = Directions(
        R.id.ecc_payments,
        bundleOf(
            "entryPoint" to entryPoint, "cartOrderId" to cartOrderId, "showAddPaymentAsDefault" to showAddPaymentAsDefault,
            "isMobileEmailAdded" to isMobileEmailAdded, "paymentSetUpId" to paymentSetUpId
        )
    )

    /**
     * The delivery install screen takes no arguments, hence the empty bundle.
     */
    fun deliveryInstallScreen(): NavDirections = Directions(R.id.ecc_delivery_install, Bundle())
}

/** How the billing address screen is opened: whether the user's profile is read again first. */
data class BillingAddressFlow(val shouldFetchUserProfile: Boolean)
