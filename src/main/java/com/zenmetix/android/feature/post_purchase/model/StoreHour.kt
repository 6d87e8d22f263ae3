package com.zenmetix.android.feature.post_purchase.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StoreHour(
    val day: Day?
)
