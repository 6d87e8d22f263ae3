package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of keys in the response still builds an instance.
 */
@JsonClass(generateAdapter = true)
data class Diagnoses(
    val id: String? = null,
    val probability: Double? = null,
    val title: String? = null,
    val uploadedImages: List<DiagnoseLicenseImage>? = null,
    val diagnosisImages: List<DiagnoseLicenseImage>? = null,
    val tags: Tags? = null,
    val symptoms: Symptoms? = null,
    val treatment: Treatment? = null
)
