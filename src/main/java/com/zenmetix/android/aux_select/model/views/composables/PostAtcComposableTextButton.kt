package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

/**
 * onRemove is received here as the confirm callback from PostAtcComposable, so removing and
 * confirming run the same action.
 */
@Composable
internal fun PostAtcComposableTextButton(
    text: String,
    onClick: () -> Unit,
    service: AdditionalServiceItemUIModel?,
    enabled: Boolean,
    onRemove: () -> Unit,
) {
    SubtotalAndButtons(text, onClick, service, enabled, onRemove)
}
