package com.zenmetix.android.feature.search.plantlens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal class TopBarNavigationIconContent(
    private val fragment: PlantDiagnosisQuesFragment
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A new click handler is built on every recomposition.
        val onClick = TopBarNavigationLambda(fragment)

        IconButton(
            onClick = onClick,
            content = PlantDiagnosisQuesFragmentComposables.closeIconLambda,
        )
    }
}
