package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so a question missing any of these keys still
 * parses.
 */
@JsonClass(generateAdapter = true)
data class Question(val id: String? = null,
        val answers: List<DiagnoseAnswer?>? = null,
        val images: List<DiagnoseLicenseImage?>? = null,
        val subtitle: String? = null,
        val title: String? = null,
        val type: String? = null)
