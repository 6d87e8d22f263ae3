/*
 * Shapes of the wallet's gift card replies; every field has a default.
 */
package com.zenmetix.android.aux_wallet.data.model.response.giftcards

/** A gift card of the wallet: its id, name, last four digits and balance (with its transactions when asked). */
data class GiftCardResponse(
    val id: String = "",
    val nickName: String? = null,
    val lastFourDigits: String? = null,
    val balance: String? = null,
    val transactions: List<Transaction>? = null
) {
    /**
     * Because all fields default, a transaction can be built empty. Its date and amount are plain
     * strings, not parsed values.
     */
    data class Transaction(val date: String? = null, val amount: String? = null, val description: String? = null)
}

/** A page of the wallet's gift cards and how many there are. */
data class GiftCardsResponse(val giftCards: List<GiftCardResponse> = emptyList(), val totalCount: Int = 0)

/** The card the wallet added. */
data class AddGiftCardResponse(val id: String = "", val lastFourDigits: String? = null)
