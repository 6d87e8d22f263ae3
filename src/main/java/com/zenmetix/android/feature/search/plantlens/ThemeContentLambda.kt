package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable
import com.zenmetix.android.core.compose.AppTheme

internal class ThemeContentLambda(
    private val fragment: PlantDiagnosisQuesFragment
) {
    /** The questions screen in the app's light theme. */
    @Composable
    operator fun invoke() {
        AppTheme(false) {
            ScreenContentLambda(fragment)()
        }
    }
}
