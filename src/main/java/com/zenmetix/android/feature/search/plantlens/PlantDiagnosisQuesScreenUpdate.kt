package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry that redraws the whole questions screen.
 */
internal class PlantDiagnosisQuesScreenUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // Bit 1 forces the redraw; updateChangedFlags adapts the saved bits for the new call.
        fragment.plantDiagnosisQuesScreen(composer, updateChangedFlags(changedBits or 1))
    }
}
