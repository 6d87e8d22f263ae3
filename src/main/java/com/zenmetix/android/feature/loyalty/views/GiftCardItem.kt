package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.aux_loyalty.data.uimodel.GiftCardLoyaltyUIModel

/** A claimed gift card of the dashboard's gift card section. */
class GiftCardItem(
    val isGridView: Boolean,
    val cardNumber: String,
    val pinNumber: Boolean,
    val giftCardClick: (GiftCardLoyaltyUIModel) -> Unit,
    val showDetails: (GiftCardLoyaltyUIModel) -> Unit
)
