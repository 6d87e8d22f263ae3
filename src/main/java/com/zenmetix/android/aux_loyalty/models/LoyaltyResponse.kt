/*
 * Models the loyalty program's answer for the member as nested data classes, mostly nullable with
 * null defaults so missing parts become null. Paint rewards are the exception: they default to
 * zeros and an empty list. Points and tier thresholds are Doubles, while paint amounts are whole
 * Ints. Claimed gift cards and offers reuse the dashboard's UI models directly.
 */
package com.zenmetix.android.aux_loyalty.models

import com.zenmetix.android.aux_loyalty.data.uimodel.GiftCardLoyaltyUIModel
import com.zenmetix.android.aux_loyalty.data.uimodel.OfferLoyaltyUIModel

/**
 * The loyalty program's answer for the signed-in member: membership (tier, points, unclaimed
 * rewards), the gift cards claimed so far, the member's offers, the program's tiers and the member's paint rewards.
 */
data class LoyaltyResponse(
    val membership: Membership? = null,
    val claimedGiftCards: List<GiftCardLoyaltyUIModel>? = null,
    val offers: List<OfferLoyaltyUIModel>? = null,
    val allTiers: AllTiers? = null,
    val paintRewards: PaintRewards? = null
) {
    /** The member's paint rewards: the paint spend, the part converted to paint rewards so far and the levels. */
    data class PaintRewards(
        val spendAmount: Int = 0,
        val convertedAmount: Int = 0,
        val earnedAmount: Int = 0,
        val levels: List<PaintLevel> = emptyList()
    )

    /** A paint level: the spend that reaches it and the reward it converts to. */
    data class PaintLevel(val spend: Int = 0, val reward: Int = 0)

    /**
     * The member's standing: points balance, points to the next tier, the current and next tiers,
     * unclaimed rewards and partner enrollments.
     */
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
        val availableRewards: List<AvailableReward>? = null,
        val programEnrollments: List<ProgramEnrollment>? = null
    )

    /**
     * A tier with its level and the minimum points needed to reach it.
     */
    data class MembershipTier(
        val id: String? = null,
        val tierName: String? = null,
        val tierLevel: Int? = null,
        val minPoints: Double? = null
    )

    /** The program's tiers: each tier's id, name, points value and description. */
    data class AllTiers(val tiers: List<Tier>? = null)

    /**
     * One tier of the program, whose points value is a Double.
     */
    data class Tier(val id: String? = null, val tierName: String? = null, val value: Double? = null, val description: String? = null)

    /** A partner program the member is enrolled in, with its points. */
    data class ProgramEnrollment(val programName: String? = null, val points: Double? = null)

    /**
     * An unclaimed reward with its amount, and its expiry date as an unparsed string.
     */
    data class AvailableReward(val amount: Double? = null, val expiryDate: String? = null)
}
