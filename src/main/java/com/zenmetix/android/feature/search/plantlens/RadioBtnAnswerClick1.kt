package com.zenmetix.android.feature.search.plantlens

/**
 * Passes the chosen answer id to the view model when tapped.
 */
internal class RadioBtnAnswerClick1(
    private val fragment: PlantDiagnosisQuesFragment,
    private val answer: String
) {
    operator fun invoke() {
        fragment.plantaDiagnoseQuesViewModel.answerQuestion(answer)
    }
}
