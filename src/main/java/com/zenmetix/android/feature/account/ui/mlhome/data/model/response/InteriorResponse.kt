package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Counts and size are nullable; absent keys read as null.
 */
@JsonClass(generateAdapter = true)
data class InteriorResponse(
    val bedrooms: Int? = null,
    val bathroomsFull: Int? = null,
    val bathroomsPartial: Int? = null,
    val interiorSize: Int? = null,
)
