package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

import java.math.BigDecimal

/** A payment of the checkout as the purchase flow holds it: the cart's payment with the user's saved-card name. */
data class Payment(
    val paymentId: String?,
    val cardId: String?,
    val amount: BigDecimal?,
    val cardType: String?,
    val displayType: String?,
    val transactionType: String?,
    val cardToken: String?,
    val displayText: String?,
    val expirationMonth: String?,
    val expirationYear: String?,
    val accountType: String?,
    val giftCardId: String?,
    val giftCardNumber: String?,
    val remainingGcBalance: BigDecimal?,
    val noCvvCheck: Boolean?,
    val larAccountName: String?,
    val authBuyerName: String?,
    val cardSubType: String?,
    val poNumberRequired: Boolean?,
    val poNumber: String?,
    val gcBalance: String,
    val isSaved: Boolean,
    val nickname: String?,
)
