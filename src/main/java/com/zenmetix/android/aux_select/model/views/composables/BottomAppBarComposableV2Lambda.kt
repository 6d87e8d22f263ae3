package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

private class BottomAppBarComposableV2Lambda(
    val model: AdditionalServiceItemUIModel,
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both handlers are passed through; which one fires depends on enabled inside
        // BottomAppBarComposableV2.
        BottomAppBarComposableV2(model, text, enabled, onClick, onSecondaryClick)
    }
}
