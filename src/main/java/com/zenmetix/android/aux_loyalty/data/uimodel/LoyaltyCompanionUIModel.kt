package com.zenmetix.android.aux_loyalty.data.uimodel

import com.zenmetix.android.aux_loyalty.models.LoyaltyResponse
import com.zenmetix.android.feature.loyalty.models.mapper.UnclaimedGiftCardUIModel

/** The loyalty data one load of the dashboard hands on: the response and what is built from it. */
data class LoyaltyCompanionUIModel(
    val loyaltyResponse: LoyaltyResponse?,
    val claimedGiftCards: List<GiftCardLoyaltyUIModel>?,
    val availableOffers: List<OfferLoyaltyUIModel>?,
    val unclaimedGiftCards: List<UnclaimedGiftCardUIModel>?,
    val paintRewards: PaintRewardsUIModel? = null,
    val extraPointOffers: ExtraPointOffersUIModel? = null
)
