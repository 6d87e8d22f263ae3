package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both bounds are optional; nothing here requires min to be at most max.
 */
@JsonClass(generateAdapter = true)
data class Ideal(
	val max: Int? = null,
	val min: Int? = null,
)
