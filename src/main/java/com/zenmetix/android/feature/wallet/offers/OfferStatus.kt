package com.zenmetix.android.feature.wallet.offers

import com.zenmetix.android.feature.wallet.R
import java.util.Locale

/**
 * Each status carries the button text shown on the front and back of a card and the button
 * background.
 */
enum class OfferStatus(
    val frontCardBtnText: Int,
    val backCardBtnText: Int,
    val btnBackground: Int
) {
    ACTIVE(R.string.rebate_view_barcode, R.string.view_barcode, R.drawable.ew_blue_round_rect_shape),
    REDEEMED(R.string.offer_balance_redeemed, R.string.offer_balance_redeemed, R.drawable.ew_green_round_rect_shape),
    EXPIRED(R.string.offer_balance_expired, R.string.offer_balance_expired, R.drawable.ew_grey_round_rect_shape);

    fun isStatusActive() = this == ACTIVE

    companion object {
        // Case-insensitive lookup by constant name; null when nothing matches
        fun fromStatus(status: String): OfferStatus? =
            values().firstOrNull { status.uppercase(Locale.ROOT) == it.name }
    }
}
