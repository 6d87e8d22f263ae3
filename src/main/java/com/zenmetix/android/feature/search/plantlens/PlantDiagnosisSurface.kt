package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zenmetix.android.feature.search.plantlens.uimodels.PlantDiagnosisUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor

/**
 * Scaffold content that pads the body by the given insets on the primary background.
 */
internal class PlantDiagnosisSurface(
    private val fragment: PlantDiagnosisQuesFragment,
    private val model: PlantDiagnosisUIModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        Surface(
            modifier = Modifier.padding(values),
            color = BPColor.Backgrounds.primary,
        ) {
            PlantDiagnosisBody(fragment, model, navController)()
        }
    }
}
