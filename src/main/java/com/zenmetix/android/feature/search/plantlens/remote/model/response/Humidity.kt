package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a missing key and an explicit JSON null both leave it null.
 */
@JsonClass(generateAdapter = true)
data class Humidity(
	val interval: PlantInterval? = null,
	val need: PlantNeed? = null,
)
