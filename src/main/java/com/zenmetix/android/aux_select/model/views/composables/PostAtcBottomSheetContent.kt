package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Passes every argument straight through in the same order; keep the order in step with
 * HeaderTextWithDescription's parameters.
 */
@Composable
internal fun PostAtcBottomSheetContent(
    services: List<ProductDetailAdditionalServiceUIModel>,
    primaryService: AdditionalServiceItemUIModel?,
    secondaryService: AdditionalServiceItemUIModel?,
    label: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    HeaderTextWithDescription(services, primaryService, secondaryService, label, enabled, onValueChange, onConfirm, onDismiss)
}
