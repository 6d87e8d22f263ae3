package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model

/**
 * The currently chosen card offer; only promotionLabel is required, and onChangeClicked handles
 * the change action.
 */
data class LowesCardSelectedOfferUIModel(
    val promotionLabel: String,
    val promotionInfo: String? = null,
    val months: String?,
    val terms: String?,
    val aprPercentage: String?,
    val onChangeClicked: () -> Unit
)
