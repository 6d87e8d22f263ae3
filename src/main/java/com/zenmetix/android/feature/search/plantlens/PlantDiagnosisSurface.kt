package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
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
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        values: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        val composer2: Composer = composer
        // Records whether the padding changed unless the caller already did.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer2.changed(values)) 4 else 2) else changed
        // Mask 0x5b keeps the padding bits and the forced bit; 18 means the padding is unchanged
        // and nothing is forced.
        if ((dirty and 0x5b) == 18 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            Surface(
                modifier = Modifier.padding(values),
                color = BPColor.Backgrounds.primary,
                content = composableLambda(
                    composer2,
                    -1255457921,
                    true,
                    PlantDiagnosisBody(fragment, model, navController),
                ),
            )
        }
    }
}
