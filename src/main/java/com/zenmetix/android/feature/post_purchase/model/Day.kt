package com.zenmetix.android.feature.post_purchase.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/** One day of a store's hours: the day's name and its opening and closing times. */
@JsonClass(generateAdapter = true)
@Keep
data class Day(
    val close: String?,
    val day: String?,
    val open: String?
)
