package com.zenmetix.android.aux_search.models.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Filters are nested QnAFilter items, so both must stay Parcelable for this to parcel.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class QnAResponse(
    val question: String?,
    val questionNumber: Int?,
    val type: String?,
    val conversationalQnAfilters: List<QnAFilter>?
): Parcelable
