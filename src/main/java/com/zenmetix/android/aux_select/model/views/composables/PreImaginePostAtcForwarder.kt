package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Delegates unchanged to PostAtcBottomSheetComposable; every argument, including the snackbar
 * state, is passed through as is.
 */
@Composable
fun PreImaginePostAtcComposable(
    services: List<ProductDetailAdditionalServiceUIModel>,
    primaryService: AdditionalServiceItemUIModel?,
    snackbarHostState: SnackbarHostState,
    secondaryService: AdditionalServiceItemUIModel?,
    label: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    PostAtcBottomSheetComposable(
        services = services,
        primaryService = primaryService,
        snackbarHostState = snackbarHostState,
        secondaryService = secondaryService,
        label = label,
        enabled = enabled,
        onValueChange = onValueChange,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
