package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so a missing key and an explicit JSON null both
 * yield null.
 */
@JsonClass(generateAdapter = true)
data class ExteriorResponse(
    val lotSize: Double? = null,
    val garageSize: Int? = null,
    val garageType: String? = null,
)
