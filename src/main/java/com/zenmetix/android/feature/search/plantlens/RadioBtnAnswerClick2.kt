package com.zenmetix.android.feature.search.plantlens

/**
 * Same as RadioBtnAnswerClick1: sends the answer id to the view model.
 */
internal class RadioBtnAnswerClick2(
    private val fragment: PlantDiagnosisQuesFragment,
    private val answer: String
) {
    operator fun invoke() {
        fragment.plantaDiagnoseQuesViewModel.answerQuestion(answer)
    }
}
