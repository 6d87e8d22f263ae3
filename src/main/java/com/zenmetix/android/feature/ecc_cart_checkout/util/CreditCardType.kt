/*
 * Brand lookup matches case-insensitively against both the service code and the enum name, so "MC"
 * and "mastercard" both give MASTERCARD. Only AMEX expects a four-digit security code.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.util

/** The card brands the checkout takes, by the type code the payment service uses, with their security code's length. */
enum class CreditCardType(val value: String, val cvvLength: Int) {
    VISA("VISA", 3),
    MASTERCARD("MC", 3),
    AMEX("AMEX", 4),
    DISCOVER("DISC", 3),
    STORE_CARD("LCA", 3),
    OTHER("", 3);

    /**
     * fromCardType("disc", "VISA") gives DISCOVER, and an unknown type such as "JCB" falls back to
     * VISA. nameWithCard("Mastercard Card") strips the suffix and matches MASTERCARD by its name.
     */
    companion object {
        /** The brand of the type code (or its name), else [default]'s brand, else OTHER. */
        fun fromCardType(type: String?, default: String): CreditCardType =
            entries.firstOrNull { it.value.equals(type, true) || it.name.equals(type, true) }
                ?: entries.firstOrNull { it.value == default } ?: OTHER

        /** The brand of a card type as the checkout shows it ("VISA", "Mastercard" ...). */
        fun nameWithCard(type: String): CreditCardType = fromCardType(type.removeSuffix(" Card").trim(), "")
    }
}
