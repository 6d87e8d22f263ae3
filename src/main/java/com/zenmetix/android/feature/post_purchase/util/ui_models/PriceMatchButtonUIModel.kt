/*
 * Plain data with no logic: label and icon are nullable resource ids, the loading flag defaults to
 * false, and onClick holds the tap action.
 */
package com.zenmetix.android.feature.post_purchase.util.ui_models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The price-match block's buttons: a primary one and a secondary one, each shown when set. */
data class PriceMatchButtonUIModel(val primaryButton: Button? = null, val secondaryButton: Button? = null) {
    data class Button(
        @StringRes val labelResId: Int?,
        @DrawableRes val icon: Int? = null,
        val isLoading: Boolean? = false,
        val onClick: () -> Unit
    )
}
