package com.zenmetix.android.feature.search.plantlens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 * Content of the "plant_diagnosis_ques" destination: draws the questions screen and takes over
 * system back handling there.
 */
internal class PlantDiagnosisRouteContent(
    private val fragment: PlantDiagnosisQuesFragment,
    private val flags: Int,
) : Function3<NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        navBackStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        fragment.question(composer, 8)
        // Registered after the content so back presses on this route go to BackPressCallback while
        // it is composed.
        BackHandler(
            onBack = BackPressCallback(flags, fragment),
        )
    }
}
