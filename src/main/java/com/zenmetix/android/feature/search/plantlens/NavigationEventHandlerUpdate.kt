package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry that runs navigationEventHandler again for the fragment.
 */
internal class NavigationEventHandlerUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // Bit 1 forces the call, so a restarted scope never skips.
        fragment.navigationEventHandler(composer, updateChangedFlags(changedBits or 1))
    }
}
