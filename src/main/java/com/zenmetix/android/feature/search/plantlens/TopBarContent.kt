package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer

internal class TopBarContent(
    private val fragment: PlantDiagnosisQuesFragment,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0xb) == 2 && composer?.skipping == true) {
            composer.skipToGroupEnd()
        } else {
            fragment.topBar(composer, 8)
        }
    }
}
