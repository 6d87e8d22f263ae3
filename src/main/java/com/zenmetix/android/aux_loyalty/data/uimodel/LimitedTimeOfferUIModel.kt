package com.zenmetix.android.aux_loyalty.data.uimodel

/**
 * Defaults give no offer and terms disabled.
 */
data class LimitedTimeOfferUIModel(
    val limitedOffer: LimitedOffer? = null,
    val isTermsEnabled: Boolean = false
)
