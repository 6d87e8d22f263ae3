package com.zenmetix.android.aux_wallet.data.model.request.giftcards

/** A gift card the user adds to the wallet: its number, PIN and the name the user gives it. */
data class AddGiftCardRequest(val cardNumber: String, val pin: String, val nickName: String? = null)

/** The claim of an e-gift card (a reward) into the user's wallet. */
class ClaimGiftCardPayload {
    /** The account service's form: the reward's claim code and the card's email. */
    data class ClaimGiftCardRequestPayload(val claimCode: String, val email: String? = null)

    /** The loyalty platform's form (v3): the reward to claim and its amount. */
    data class ClaimGiftCardRequestV3(val rewardId: String, val amount: String? = null)
}
