package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

/**
 * Recomposition entry that calls composeNavigationHost again with the same controller.
 */
internal class ComposeNavHostUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val navController: NavHostController,
    private val changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // Setting bit 1 forces this call to run rather than skip; updateChangedFlags adapts the
        // saved bits for the new call.
        fragment.composeNavigationHost(navController, composer, updateChangedFlags(changedBits or 1))
    }
}
