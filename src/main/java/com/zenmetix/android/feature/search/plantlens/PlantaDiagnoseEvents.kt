package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.plantlens.uimodels.DiagnosisQuestion

sealed interface PlantaDiagnoseEvents {
    object EnablePlantaDiagnose : PlantaDiagnoseEvents

    /**
     * The title, description and buttonText fields are Int values, likely resource IDs, and
     * questionSet holds the questions the dialog shows.
     */
    data class ShowAnalysisDialogForQuestion(
        val title: Int,
        val description: Int,
        val buttonText: Int,
        val questionSet: List<DiagnosisQuestion>
    ) : PlantaDiagnoseEvents
}
