package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer

internal class TopBarNavigationIconContent(
    private val fragment: PlantDiagnosisQuesFragment
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Only skip when no relevant input changed and the composer allows skipping
        if (changed and 81 != 16 ||
            !composer.skipping
        ) {

            // A new click handler is built on every recomposition that is not skipped.
            val onClick = TopBarNavigationLambda(fragment)

            IconButton(
                onClick,
                null,
                false,
                null,
                `ComposableSingletons$PlantDiagnosisQuesFragmentKt`.closeIconLambda,
                composer,
                24576,
                14
            )
        } else {
            // Reuses the previous output when inputs are unchanged and skipping is allowed.
            composer.skipToGroupEnd()
        }
    }
}
