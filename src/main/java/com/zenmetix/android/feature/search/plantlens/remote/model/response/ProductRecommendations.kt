package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every category defaults to null, so an empty object gives all four as null rather than empty
 * maps.
 */
@JsonClass(generateAdapter = true)
data class ProductRecommendations(
        val soils: Map<String, List<String>>? = null,
        val fertilizers: Map<String, List<String>>? = null,
        val tools: Map<String, List<String>>? = null,
        val pesticides: Map<String, List<String>>? = null
)
