package com.zenmetix.android.feature.search.plantlens

import androidx.navigation.fragment.findNavController
import com.zenmetix.android.R
import com.zenmetix.android.core.ktx.safeNavigate

/**
 * Only NavigateToPlantDiagnoseResult is acted on; every other event is ignored.
 */
internal class NavigationEventCollector(
    private val fragment: PlantDiagnosisQuesFragment,
) : suspend (PlantaDiagnoseQuesEvents) -> Unit {
    override suspend fun invoke(event: PlantaDiagnoseQuesEvents) {
        if (event is PlantaDiagnoseQuesEvents.NavigateToPlantDiagnoseResult) {
            // The route goes through dynamicTileFragment; safeNavigate is given no arguments.
            fragment.findNavController().safeNavigate(
                R.id.dynamicTileFragment,
                R.id.action_to_plantDiagnosisResultFragment,
                null,
            )
        }
    }
}
