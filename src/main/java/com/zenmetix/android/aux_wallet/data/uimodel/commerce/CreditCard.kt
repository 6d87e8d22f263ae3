/*
 * Holds one saved card with every field optional, plus a nickname comparator for sorting card
 * lists.
 */
package com.zenmetix.android.aux_wallet.data.uimodel.commerce

/**
 * One of the signed-in user's saved credit cards (only its masked number is kept).
 */
data class CreditCard(
    val id: String? = null,
    val type: String? = null,
    val lastFourDigits: String? = null,
    val nickName: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val isPrimary: Boolean = false,
    val isExpired: Boolean = false
) {
    companion object {
        /** Orders cards by nickname, ignoring case; cards without a nickname come last. */
        @JvmField
        val creditCardNickNameComparator: Comparator<CreditCard?> =
            compareBy(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it?.nickName }
    }
}
