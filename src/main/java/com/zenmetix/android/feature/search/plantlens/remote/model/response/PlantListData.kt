package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so an empty JSON object parses to an instance with every
 * property null.
 */
@JsonClass(generateAdapter = true)
data class PlantListData(
    @Json(name = "data") val plantData: PlantData? = null,
    val hasError: Boolean? = null,
    val status: Int? = null,
    val type: String? = null,
    val errorMessage: String? = null,
    val errorStatus: Int? = null,
    val errorType: String? = null
) {
    @JsonClass(generateAdapter = true)
    data class PlantData(
        val plants: List<Plant>? = null,
        val message: String? = null
    )
}
