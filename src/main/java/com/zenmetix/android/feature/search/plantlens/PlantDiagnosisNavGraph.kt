package com.zenmetix.android.feature.search.plantlens

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers the single "plant_diagnosis_ques" destination; flags is passed through unchanged to
 * its back handling.
 */
internal class PlantDiagnosisNavGraph(
    private val fragment: PlantDiagnosisQuesFragment,
    private val flags: Int,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("plant_diagnosis_ques") {
            PlantDiagnosisRouteContent(fragment, flags)(it)
        }
    }
}
