package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable strings; nothing here checks that url is a well-formed address.
 */
@JsonClass(generateAdapter = true)
data class Image(
	val license: String? = null,
	val url: String? = null,
)
