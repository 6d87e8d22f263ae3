package com.zenmetix.android.feature.loyalty.views.compose

/**
 * expiryDate defaults to null, so callers may omit it.
 */
data class GiftListItem(
    val isClaimed: Boolean,
    val amountToClaim :String,
    val expiryDate :String ?= null,
    val onClaimButtonClick: () -> Unit
) {
    /** The amount as the gift card shows it, e.g. "$10". */
    fun showAmount(): String = "$$amountToClaim"
}
