package com.zenmetix.android.feature.search.plantlens

/**
 * This is a closed set of events, so a when over it can be exhaustive.
 */
sealed interface PlantaDiagnoseQuesEvents {
    object NavigateToPlantDiagnoseResult : PlantaDiagnoseQuesEvents
}
