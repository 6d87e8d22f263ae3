package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.zenmetix.android.core.compose.AppTheme

internal class ThemeContentLambda(
    private val fragment: PlantDiagnosisQuesFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Only skip when no relevant input changed and the composer allows skipping
        if (changed and 11 != 2 ||
            !composer.skipping
        ) {
            // The screen content is wrapped in a remembered composable lambda with a fixed key, so
            // it keeps its identity across recompositions.
            AppTheme(
                false,
                composableLambda(composer, -680240767, true, ScreenContentLambda(fragment)),
                composer,
                48,
                1
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
