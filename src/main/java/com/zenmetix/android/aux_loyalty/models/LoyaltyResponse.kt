package com.zenmetix.android.aux_loyalty.models

import com.zenmetix.android.aux_loyalty.data.uimodel.GiftCardLoyaltyUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.OfferLoyaltyUIModel

/**
 * The loyalty program's answer for the signed-in member: membership (tier, points, unclaimed
 * rewards), the gift cards claimed so far and the member's offers.
 */
data class LoyaltyResponse(
    val membership: Membership? = null,
    val claimedGiftCards: List<GiftCardLoyaltyUIModel>? = null,
    val offers: List<OfferLoyaltyUIModel>? = null
) {
    data class Membership(
        val memberName: String? = null,
        val isEnrolled: Boolean? = null,
        val proMember: Boolean? = null,
        val pointsBalance: Double? = null,
        val pointsToNextTier: Double? = null,
        val currentTierId: String? = null,
        val membershipLabel: String? = null,
        val currentTier: MembershipTier? = null,
        val nextTier: MembershipTier? = null,
        val availableRewards: List<AvailableReward>? = null
    )

    data class MembershipTier(
        val id: String? = null,
        val tierName: String? = null,
        val tierLevel: Int? = null,
        val minPoints: Double? = null
    )

    data class AvailableReward(val amount: Double? = null, val expiryDate: String? = null)
}
