package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * All fields are optional; an interval missing every key decodes with three nulls.
 */
@JsonClass(generateAdapter = true)
data class PlantInterval(
    val active: Boolean? = null,
    val subtitle: String? = null,
    val title: String? = null
)
