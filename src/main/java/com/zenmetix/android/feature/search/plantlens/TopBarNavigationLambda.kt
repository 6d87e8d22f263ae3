package com.zenmetix.android.feature.search.plantlens

internal class TopBarNavigationLambda(
    private val fragment: PlantDiagnosisQuesFragment
) : Function0<Unit> {
    override fun invoke() {
        // Closes the whole activity, but only while no result is shown; during a result the close
        // icon does nothing.
        if (fragment.plantaDiagnoseQuesViewModel.uiState.value.plantDiagnosisResultModel == null) {
            fragment.requireActivity().finish()
        }
    }
}
