package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.android.feature.search.plantlens.views.composables.PlantaDiagnosisErrorComposable

/**
 * Column content for the screen: an optional error banner above the nav host, then the event
 * handler.
 */
internal class PlantDiagnosisBody(
    private val fragment: PlantDiagnosisQuesFragment,
    private val model: PlantDiagnosisUIModel,
    private val navController: NavHostController,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val composer2: Composer? = composer
        // Skips only when the parameters are unchanged and the composer permits skipping; a null
        // composer never skips.
        if ((changed and 0xb) == 2 && composer2?.skipping == true) {
            composer2.skipToGroupEnd()
        } else {
            Column {
                // The error banner sits above the nav host, so the nav host stays composed while
                // the error is shown.
                if (model.showError) {
                    PlantaDiagnosisErrorComposable(composer2, 0)
                }
                fragment.composeNavigationHost(navController, composer2, 72)
            }
            // Composed outside the Column, since it collects events and draws nothing.
            fragment.navigationEventHandler(composer2, 8)
        }
    }
}
