package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Recomposition entry that calls composeNavigationHost again with the same controller.
 */
internal class ComposeNavHostUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val navController: NavHostController,
    private val changedBits: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.ComposeNavigationHostForPlantDiagnosis(navController)
    }
}
