package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

internal class TopBarRecomposeLambda(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changed: Int
) {
    /** Re-runs TopBar. */
    @Composable
    operator fun invoke() {
        fragment.TopBar()
    }
}
