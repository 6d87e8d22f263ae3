package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

/**
 * Draws the current question by calling the fragment.
 */
internal class QuestionComposable(private val fragment: PlantDiagnosisQuesFragment) {
    @Composable
    operator fun invoke() {
        fragment.Question()
    }
}
