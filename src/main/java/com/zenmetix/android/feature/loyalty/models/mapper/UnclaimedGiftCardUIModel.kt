package com.zenmetix.android.feature.loyalty.models.mapper

/**
 * The raw amount sits beside its formatted text; expiryDate holds the full claim-by label or an
 * empty string.
 */
data class UnclaimedGiftCardUIModel(
    public val unclaimedAmount: Double,
    public val formattedAmount: String,
    public val expiryDate: String
)
