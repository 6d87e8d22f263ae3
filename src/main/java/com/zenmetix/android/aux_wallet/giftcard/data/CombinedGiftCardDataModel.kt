package com.zenmetix.android.aux_wallet.giftcard.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The gift cards chosen on the gift card screen (saved and typed), by card number. */
@Parcelize
data class CombinedGiftCardDataModel(val selectedGiftCardNumbers: List<String>) : Parcelable
