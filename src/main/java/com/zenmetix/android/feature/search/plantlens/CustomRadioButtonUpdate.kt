package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composable

/**
 * Recomposition entry that redraws one radio button with the same selected state and click
 * handler.
 */
internal class CustomRadioButtonUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val changedBits: Int,
) {
    @Composable
    operator fun invoke() {
        fragment.CustomRadioButton(selected, onClick)
    }
}
