package com.zenmetix.android.feature.vpdquotes.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The texts of the quotes alert dialog; [textColorId] -1 gives its save button the default colour. */
@Parcelize
data class QuotesAlertUIModel(
    val title: String,
    val message: String,
    val saveText: String,
    val cancelText: String,
    val textColorId: Int = -1
) : Parcelable
