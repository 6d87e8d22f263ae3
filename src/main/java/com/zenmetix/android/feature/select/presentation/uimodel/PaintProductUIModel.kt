package com.zenmetix.android.feature.select.presentation.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The paint colour a colour wall opens on (the intent extra "paintConfiguratorAttributes"). */
@Parcelize
data class PaintProductUIModel(
    val colorName: String? = null,
    val colorNumber: String? = null,
    val colorFamily: String? = null
) : Parcelable
