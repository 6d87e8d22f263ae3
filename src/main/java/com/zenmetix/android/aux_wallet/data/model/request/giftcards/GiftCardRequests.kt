package com.zenmetix.android.aux_wallet.data.model.request.giftcards

/** A gift card the user adds to the wallet: its number, PIN and the name the user gives it. */
data class AddGiftCardRequest(val cardNumber: String, val pin: String, val nickName: String? = null)

/** The claim of a reward's amount as an e-gift card into the user's wallet, in either service's form. */
sealed class ClaimGiftCardPayload {
    /** The account service's form: the reward dollars to claim. */
    data class ClaimGiftCardRequestPayload(val amount: Double) : ClaimGiftCardPayload()

    /** The loyalty platform's form (v3): the kind of member, the linked membership, the dollars and their source. */
    data class ClaimGiftCardRequestV3(
        val type: String,
        val commerceItemId: String,
        val requestedDollarAmount: Double,
        val source: String,
    ) : ClaimGiftCardPayload()
}
