package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.aux_loyalty.data.uimodel.OfferLoyaltyUIModel

/** An offer of the dashboard's offers section. */
class OfferItem(
    val title: String,
    val subtitle: String,
    val offerClick: (OfferLoyaltyUIModel) -> Unit
)
