package com.zenmetix.android.feature.search.plantlens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry that redraws one radio button with the same selected state and click
 * handler.
 */
internal class CustomRadioButtonUpdate(
    private val fragment: PlantDiagnosisQuesFragment,
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val changedBits: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        unused: Int,
    ) {
        // Arguments go in the order customRadioButton declares: flags first, selected last.
        fragment.customRadioButton(updateChangedFlags(changedBits or 1), composer, onClick, selected)
    }
}
