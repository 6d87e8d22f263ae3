package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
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
) {
    @Composable
    operator fun invoke() {
        Column {
            // The error banner sits above the nav host, so the nav host stays composed while
            // the error is shown.
            if (model.showError) {
                PlantaDiagnosisErrorComposable()
            }
            fragment.ComposeNavigationHostForPlantDiagnosis(navController)
        }
        // Composed outside the Column, since it collects events and draws nothing.
        fragment.NavigationEventHandler()
    }
}
