/*
 * Checks LoyaltyModelMapper.mapUnclaimedGiftCards on hand-built responses. Rewards with a null or
 * zero amount are dropped, and whole amounts print without cents. Fractional amounts are cut
 * rather than rounded to two decimals, so 12.999 gives $12.99. The expiry text appears only when
 * the reward has a date and is otherwise empty.
 */
package com.zenmetix.android.feature.loyalty.models.mapper

import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse
import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse.AvailableReward
import org.junit.Assert.assertEquals
import org.junit.Test

class LoyaltyModelMapperTest {

    @Test fun rewardsWithoutAmountAreDroppedWholeAmountsShowNoCentsOthersAreCutToCents() {
        val response = LoyaltyResponse(LoyaltyResponse.Membership(availableRewards = listOf(
            AvailableReward(10.0, "2026-12-31"), AvailableReward(0.0, "2026-12-31"),
            AvailableReward(null, null), AvailableReward(12.999, null))))
        assertEquals(listOf(
            UnclaimedGiftCardUIModel(10.0, "$10", "Must be claimed by 2026-12-31"),
            UnclaimedGiftCardUIModel(12.999, "$12.99", "")), LoyaltyModelMapper.mapUnclaimedGiftCards(response))
    }

    /**
     * In doubles, 19.99 times 100 can come out just below 1999, so a plain cut could print $19.98;
     * expecting $19.99 fixes that this value keeps its own cents.
     */
    @Test fun anAmountWithCentsShowsItsOwnCents() {
        val response = LoyaltyResponse(LoyaltyResponse.Membership(availableRewards = listOf(AvailableReward(19.99, null))))
        assertEquals(listOf(UnclaimedGiftCardUIModel(19.99, "$19.99", "")), LoyaltyModelMapper.mapUnclaimedGiftCards(response))
    }
}
