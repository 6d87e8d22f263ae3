package com.zenmetix.android.aux_cart_core.repository.remote.model.common

import java.math.BigDecimal

/** A payment applied to a checkout: a card, PayPal, a gift card (giftCardId, giftCardNumber and its balance) ... */
data class Payment(
    val paymentId: String? = null,
    val cardId: String? = null,
    val amount: BigDecimal? = null,
    val cardType: String? = null,
    val displayType: String? = null,
    val transactionType: String? = null,
    val cardToken: String? = null,
    val displayText: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val accountType: String? = null,
    val giftCardId: String? = null,
    val giftCardNumber: String? = null,
    val remainingGcBalance: BigDecimal? = null,
    val noCvvCheck: Boolean? = null,
    val larAccountName: String? = null,
    val authBuyerName: String? = null,
    val cardSubType: String? = null,
    val poNumberRequired: Boolean? = null,
    val gcBalance: BigDecimal? = null,
    val savedCard: Boolean? = null,
    val cvv: String? = null,
)
