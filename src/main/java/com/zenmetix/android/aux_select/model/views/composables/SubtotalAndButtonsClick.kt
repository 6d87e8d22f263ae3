package com.zenmetix.android.aux_select.model.views.composables

import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

internal class SubtotalAndButtonsClick(
    val selected: Boolean,
    val model: AdditionalServiceItemUIModel,
    val onClick: () -> Unit
) : () -> Unit {

    /**
     * Clicking an already selected item goes to the model's optional handler, so nothing happens
     * when that handler is null.
     */
    override fun invoke() {
        if (selected) {
            model.onSelectedClick?.invoke()
        } else {
            onClick()
        }
    }
}
