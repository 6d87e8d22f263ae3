package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so a JSON object missing either key still parses.
 */
@JsonClass(generateAdapter = true)
data class PlantNeed(val title: String? = null,
        val subtitle: String? = null)
