package com.zenmetix.android.feature.search.plantlens.uimodels

import androidx.annotation.StringRes

/**
 * step orders the tooltips; title and description are string resource ids.
 */
data class PlantaCameraToolTip(
    val step: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
