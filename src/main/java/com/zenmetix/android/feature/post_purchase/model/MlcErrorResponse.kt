package com.zenmetix.android.feature.post_purchase.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable so an error body missing either key still parses.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MlcErrorResponse(
    val code: String?,
    val status: String?,
)
