package com.zenmetix.android.aux_loyalty.models.mlpr

/**
 * Both ids are optional and default to null.
 */
data class SelectedMLMCards(
    val rewardId: String? = null,
    val paymentId: String? = null
)
