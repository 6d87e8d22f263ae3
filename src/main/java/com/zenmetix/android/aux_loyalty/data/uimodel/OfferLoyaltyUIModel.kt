package com.zenmetix.android.aux_loyalty.data.uimodel

/** One of the member's loyalty offers; a placeholder stands for "no offers yet". */
data class OfferLoyaltyUIModel(
    val id: String = "",
    val title: String = "",
    val isActivated: Boolean = false,
    val isPlaceholder: Boolean? = false
)
