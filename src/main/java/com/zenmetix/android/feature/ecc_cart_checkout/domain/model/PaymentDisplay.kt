package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import java.math.BigDecimal

/*
 * Display model for the payment section.
 * Holds the active payment method, financing options, billing address and gift cards.
 */
data class PaymentDisplay(
    val activeDisplay: ActiveDisplay?, // Currently active payment method and its details.
    val financingDisplay: FinancingDisplay?, // Financing options.
    val billingAddressDisplay: BillingAddressDisplay?, // Billing address details including PRO user status.
    val giftCardDisplay: GiftCardDisplay? // Gift cards and the amount applied.
) {
    /*
     * Represents which payment method is currently active.
     * Includes data specific to card, PayPal, or Pro LCA accounts.
     */
    data class ActiveDisplay(
        val active: Active?, // The currently active payment method.
        val proUser: Boolean, // Indicates whether user is a PRO customer.
        val cardDisplay: CardDisplay?, // Card-specific payment details (last 4 digits, expiration, CVV handling).
        val paypalDisplay: PaypalDisplay?, // PayPal-specific details (email and visibility).
        val proLCADisplay: ProLCADisplay? // Pro LCA account details (buyer name, account name).
    ) {
        // Enumeration defining which payment type is currently active.
        enum class Active { CARD, PAYPAL, PRO_LCA, ADD_CARD }

        // Data representing the active card payment method.
        data class CardDisplay(
            val isVisible: Boolean, // Determines if the card section is visible in the UI.
            val paymentsExist: Boolean, // Indicates whether any payment methods exist.
            val last4Digits: String?, // Last four digits of the active card.
            val expirationMonthYear: String?, // Expiration month and year of the card.
            val creditCardDrawable: Int?, // Drawable resource for the card type image.
            val cvvLength: Int?, // Expected length of the CVV.
            val cardPro: Boolean, // Whether the card is a PRO card.
            val proSelectedOrgCardId: String?, // ID of the selected PRO organization card, if any.
            val proSelectedLCAAccountId: String?, // Selected Pro LCA account ID, if any.
            val displayCVVSection: Boolean // Determines whether CVV input should be visible in the UI.
        )

        // Represents PayPal payment details for the active selection.
        data class PaypalDisplay(
            val paypalEmail: String?, // PayPal account email address.
            val paypalVisible: Boolean // Determines visibility of PayPal info in UI.
        )

        // Details about the Pro LCA payment.
        data class ProLCADisplay(
            val authBuyerName: String, // Name of the authorized buyer.
            val larAccountName: String // LAR account name.
        )
    }

    /*
     * Represents billing address information displayed in the payment section.
     * Includes Pro user association details if applicable.
     */
    data class BillingAddressDisplay(
        val name: String?, // Name of the billing contact.
        val address: String?, // Billing address (formatted for display).
        val isPro: Boolean, // Indicates if the billing address belongs to a PRO customer.
        val proAddressId: String?, // PRO-specific billing address ID.
        val isEditable: Boolean // Indicates whether the billing address can be edited.
    )

    /*
     * Financing options shown in the payment section.
     */
    data class FinancingDisplay(
        val isEmployee: Boolean, // Indicates whether the customer is an employee.
        val multipleFinancingOptions: Boolean, // Indicates if multiple financing options are available to the user.
        val lccOption: LCCOption? // LCC option details, if available.
    )

    /*
     * Gift cards shown in the payment section.
     */
    data class GiftCardDisplay(
        val amountApplied: BigDecimal?, // Total gift card amount applied.
        val giftCards: List<GiftCard>?, // Gift cards to display.
        val bottomAddCardButtonVisible: Boolean // Controls visibility of the bottom add-card button.
    ) {
        /**
         * This companion declares no members, but its presence lets extension functions and
         * properties be declared on GiftCardDisplay.Companion and called on the type itself, as
         * GiftCardDisplay.name(). Removing it would break any such extension and every call
         * written in that form. A bare GiftCardDisplay used as a value also refers to this object.
         */
        companion object

        // Represents an individual gift card entry.
        data class GiftCard(
            val number: String?, // Gift card number.
            val lastFourDigits: String?, // Last four digits of the gift card for partial display.
            val balanceLeft: BigDecimal?, // Remaining balance on the gift card.
            val amountApplied: BigDecimal?, // Amount of this gift card applied.
            val paymentId: String? // Payment identifier of this gift card.
        )
    }
}
