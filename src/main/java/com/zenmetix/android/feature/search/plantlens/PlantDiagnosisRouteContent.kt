package com.zenmetix.android.feature.search.plantlens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Content of the "plant_diagnosis_ques" destination: draws the questions screen and takes over
 * system back handling there.
 */
internal class PlantDiagnosisRouteContent(
    private val fragment: PlantDiagnosisQuesFragment,
    private val flags: Int,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        fragment.Question()
        // Registered after the content so back presses on this route go to BackPressCallback while
        // it is composed.
        BackHandler(
            onBack = BackPressCallback(flags, fragment),
        )
    }
}
