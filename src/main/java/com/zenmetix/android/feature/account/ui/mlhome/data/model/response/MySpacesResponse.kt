package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonClass

/**
 * spaces is nullable, so a missing list reads as null rather than empty.
 */
@JsonClass(generateAdapter = true)
data class MySpacesResponse(
    val projectId: String? = null,
    val levelId: String? = null,
    val spaces: List<SpaceResponse>? = null,
)
