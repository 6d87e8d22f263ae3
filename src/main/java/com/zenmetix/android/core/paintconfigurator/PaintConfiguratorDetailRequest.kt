package com.zenmetix.android.core.paintconfigurator

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The colour a paint detail is asked for, with the location type, sheen and size chosen so far
 * (null: the screen's defaults).
 */
@Parcelize
data class PaintConfiguratorDetailRequest(
    val colorName: String,
    val colorNumber: String,
    val colorRGB: String? = null,
    val colorFamily: String? = null,
    val colorCollection: String? = null,
    val typeValue: String? = null,
    val sheenValue: String? = null,
    val sizeValue: String? = null,
    val productId: String? = null
) : Parcelable
