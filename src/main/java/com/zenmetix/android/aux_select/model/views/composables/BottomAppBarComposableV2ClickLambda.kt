package com.zenmetix.android.aux_select.model.views.composables

import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

private class BottomAppBarComposableV2ClickLambda(
    val enabled: Boolean,
    val model: AdditionalServiceItemUIModel,
    val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // When enabled, the model's secondary action runs instead of onClick; a null action does
        // nothing.
        if (enabled) {
            val action = model.secondaryAction
            action?.invoke()
        } else {
            // The supplied onClick fires only while disabled.
            onClick()
        }
    }
}
