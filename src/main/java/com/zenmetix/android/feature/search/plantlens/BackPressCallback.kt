package com.zenmetix.android.feature.search.plantlens

internal class BackPressCallback(
    private val flags: Int,
    private val fragment: PlantDiagnosisQuesFragment,
) : Function0<Unit> {
    /**
     * Does nothing when flags is zero, so the system back press is consumed without reaching the
     * questions view model.
     */
    override fun invoke() {
        if (flags != 0) {
            fragment.plantaDiagnoseQuesViewModel.previousQuestion()
        }
    }
}
