package com.zenmetix.android.core.paintconfigurator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable form of one paint colour; the click callbacks are function types and live alongside
 * the colour data.
 */
@Parcelize
data class PaintConfiguratorColorUIModel(
        val colorName: String,
        val colorNumber: String,
        val colorRGB: String? = null,
        val colorFamily: String? = null,
        val colorCollection: String? = null,
        var isSelectedColor: Boolean = false,
        val onColorSearchBarViewClose: (() -> Unit)? = null,
        var onColorGridItemSelected: (() -> Unit)? = null,
        var onCustomizeAndBuyBtnClick: (() -> Unit)? = null,
        val onColorSearchItemSelected: () -> Unit = {},
        var onSearchAreaClick: (() -> Unit)? = null
) : Parcelable
