package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

/**
 * Draws one answer radio button from its id, title and subtitle.
 */
internal class RadioBtnAnswerContent(
    private val fragment: PlantDiagnosisQuesFragment,
    private val answer: String,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        fragment.RadioBtnAnswer(answer, title, subtitle)
    }
}
