package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * All fields are optional strings that default to null.
 */
@JsonClass(generateAdapter = true)
data class Name(
        val family: String? = null,
        val localized: String? = null,
        val scientific: String? = null,
        val scientificOther: String? = null,
        val variety: String? = null
)
