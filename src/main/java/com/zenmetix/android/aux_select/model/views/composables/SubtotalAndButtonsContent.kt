package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

// Recomposes SubtotalAndButtons with the captured arguments
internal class SubtotalAndButtonsContent(
    val label: String,
    val onPrimaryClick: () -> Unit,
    val model: AdditionalServiceItemUIModel,
    val selected: Boolean,
    val onSecondaryClick: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Forces recomposition through bit 1 and reuses the captured change bits, so the parameter
        // order must match SubtotalAndButtons.
        SubtotalAndButtons(label, onPrimaryClick, model, selected, onSecondaryClick, composer, updateChangedFlags(changed or 1))
    }
}
