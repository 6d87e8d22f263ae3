package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model

/**
 * One selectable card financing option. Every text field may be null; tnCRequired is itself
 * nullable and defaults to false.
 */
data class LowesCardOptionsUiModel(
    val promotionLabel: String?,
    val promotionInfo: String?,
    val promoId: String?,
    val months: String?,
    val terms: String?,
    val aprPercentage: String?,
    val tnCRequired: Boolean? = false,
    val isSelected: Boolean = false
)
