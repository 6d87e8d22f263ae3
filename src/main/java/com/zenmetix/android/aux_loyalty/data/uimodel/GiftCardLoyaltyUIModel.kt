package com.zenmetix.android.aux_loyalty.data.uimodel

/** A gift card the member has claimed from their rewards. */
data class GiftCardLoyaltyUIModel(
    val cardNumber: String = "",
    val hasPin: Boolean = false,
    val balance: Double = 0.0
)
