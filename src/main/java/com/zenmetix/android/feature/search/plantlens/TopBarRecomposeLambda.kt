package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TopBarRecomposeLambda(
    private val fragment: PlantDiagnosisQuesFragment,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        ignored: Int
    ) {
        // Re-runs TopBar with the low bit of the stored flags forced on before they are updated.
        fragment.TopBar(composer, updateChangedFlags(changed or 1))
    }
}
