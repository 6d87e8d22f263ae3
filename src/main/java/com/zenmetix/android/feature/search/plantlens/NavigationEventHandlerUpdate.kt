package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that runs navigationEventHandler again for the fragment.
 */
internal class NavigationEventHandlerUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changedBits: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.NavigationEventHandler()
    }
}
