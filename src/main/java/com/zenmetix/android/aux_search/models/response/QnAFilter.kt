package com.zenmetix.android.aux_search.models.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still parses and parcels.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class QnAFilter(
    val name: String?,
    val count: Int?,
    val nid: String?
): Parcelable
