/*
 * Holds the paint rewards page's display data: the banner text and amounts, the progress bar's
 * levels, and a list of rows of any type.
 */
package com.zenmetix.android.aux_loyalty.data.uimodel

import com.zenmetix.android.aux_loyalty.view.LoyaltyProgressView

/**
 * The member's paint rewards, as the dashboard keeps them for the paint rewards page: the banner (the spend so far and
 * what it converted to), the progress bar's levels, the page's rows, and whether the dashboard hides its banner.
 */
class PaintRewardsUIModel(
    val bannerData: BannerData,
    val levels: List<LoyaltyProgressView.Level>,
    val items: List<Any>,
    val isHidden: Boolean = false,
) {
    /**
     * Amounts are whole Ints, and hasConvertedAmount is a separate flag from convertedAmount.
     */
    class BannerData(
        val text: String,
        val headline: String,
        val spendAmount: Int,
        val earnedCurrency: String,
        val convertedAmount: Int,
        val hasConvertedAmount: Boolean,
    )
}
