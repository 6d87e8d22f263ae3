package com.zenmetix.android.feature.search.plantlens

/**
 * Passes a back tap to the view model.
 */
internal class TopBarBackClick(private val fragment: PlantDiagnosisQuesFragment) {
    operator fun invoke() {
        fragment.plantaDiagnoseQuesViewModel.previousQuestion()
    }
}
