package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that redraws the whole questions screen.
 */
internal class PlantDiagnosisQuesScreenUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changedBits: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.PlantDiagnosisQuesScreen()
    }
}
