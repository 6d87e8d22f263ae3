package com.zenmetix.android.feature.loyalty.models.mapper

import com.zenmetix.android.aux_account.data.uimodel.SelectUsersUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.GiftCardLoyaltyUIModel
import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse
import com.zenmetix.android.core.utils.FormatUtility
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.math.floor

class LoyaltyModelMapper @Inject constructor() {

    /** The recipient picker's model for an unclaimed reward: its amount and claim-by date. */
    fun mapToUnclaimedGiftData(gift: UnclaimedGiftCardUIModel): SelectUsersUIModel =
        SelectUsersUIModel(giftAmount = gift.formattedAmount, expiryDate = gift.expiryDate)

    /** The recipient picker's model for a claimed gift card. */
    fun mapToGiftData(card: GiftCardLoyaltyUIModel): SelectUsersUIModel =
        SelectUsersUIModel(giftAmount = FormatUtility.formatAmount(BigDecimal.valueOf(card.balance)), cardNumber = card.cardNumber)

    companion object {
        private val lineBreakTag = "<br>"

        public fun mapUnclaimedGiftCards(response: LoyaltyResponse?): List<UnclaimedGiftCardUIModel> {
            // Rewards with a null or zero amount are dropped; a null response, membership or
            // reward list yields an empty list.
            return response?.membership?.availableRewards?.filter { (it.amount ?: 0.0) != 0.0 }?.map { reward ->

                val formattedGiftCardsUnclaimedAmount =
                    (reward.amount ?: 0.0).let {
                        // Whole amounts format without cents; others are truncated, not rounded,
                        // to two places, so 12.999 becomes 12.99.
                        if (it % 1 == 0.0) {
                            FormatUtility.formatAmount(BigDecimal(it.toInt()))
                        } else {
                            FormatUtility.formatAmount(
                                BigDecimal.valueOf(it).setScale(2, RoundingMode.DOWN)
                            )
                        }
                    }

                val isoDateToFormat = reward.expiryDate
                UnclaimedGiftCardUIModel(
                    reward.amount ?: 0.0,
                    formattedGiftCardsUnclaimedAmount,
                    if (isoDateToFormat.isNullOrBlank()) {
                        ""
                    } else {
                        "Must be claimed by " + isoDateToFormat
                    }
                )
            } ?: emptyList()
        }
    }
}
