package com.zenmetix.android.feature.search.plantlens.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize can generate code for the list of PlantDiagnosisResultModel because that class
 * implements Parcelable by hand.
 */
@Parcelize
data class PlantDiagnosisUIModel(
    val diagnosisQuestions: List<DiagnosisQuestion>? = null,
    val showDialog: Boolean = false,
    val dialogType: String = "",
    val showError: Boolean = false,
    val plantDiagnosisResultModel: List<PlantDiagnosisResultModel>? = null
): Parcelable
