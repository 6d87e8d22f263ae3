package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Wraps the sheet content in a Scaffold so snackbars shown through snackbarHostState render above
 * it. The content lambda ignores the Scaffold's padding values, so content is not inset for the
 * snackbar host.
 */
@Composable
fun PostAtcBottomSheetComposable(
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
    Scaffold(
        snackbarHost = { PostAtcBottomSheetSnackbar(snackbarHostState) },
    ) {
        // Named arguments keep primary and secondary services from being swapped, since both share
        // one type.
        PostAtcBottomSheetContent(
            services = services,
            primaryService = primaryService,
            secondaryService = secondaryService,
            label = label,
            enabled = enabled,
            onValueChange = onValueChange,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}
