package com.zenmetix.android.feature.loyalty.views

/** A tier's head in the level benefits list; the member's current tier starts selected. */
class BenefitHeadItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val selectedImageUrl: String,
    val isCurrentTier: Boolean,
    val onClick: (BenefitHeadItem) -> Unit
) {
    var isSelected: Boolean = isCurrentTier
}
