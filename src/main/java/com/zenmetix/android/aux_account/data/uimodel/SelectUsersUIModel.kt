package com.zenmetix.android.aux_account.data.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the recipient picker is opened with: the loyalty gift to send and its amount. */
@Parcelize
data class SelectUsersUIModel(
    val giftAmount: String = "",
    val cardNumber: String = "",
    val expiryDate: String = ""
) : Parcelable
