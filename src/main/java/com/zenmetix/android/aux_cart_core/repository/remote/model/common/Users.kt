/*
 * Models the user's saved payments as nested maps: the payment group name leads to UserPayments,
 * which then maps a key to each saved card or gift card.
 */
package com.zenmetix.android.aux_cart_core.repository.remote.model.common

import java.math.BigDecimal

/** The signed-in user's saved payments of a checkout, by payment group ("GIFTCARDS", "CARDS" ...). */
data class Users(val payments: Map<String, UserPayments>? = null) {

    /**
     * Either map may be null, depending on the group.
     */
    data class UserPayments(
        val cards: Map<String, UserPayment>? = null,
        val giftCards: Map<String, UserGiftCard>? = null,
    )

    data class UserPayment(val nickname: String? = null, val isSaved: Boolean? = null)

    /**
     * A saved gift card; remainingBalance is a BigDecimal, so the amount stays exact.
     */
    data class UserGiftCard(
        val id: String? = null,
        val number: String? = null,
        val paymentId: String? = null,
        val remainingBalance: BigDecimal? = null,
    )
}
