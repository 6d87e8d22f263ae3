package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Hosts snackbars for the bottom sheet; messages appear only when shown through the passed state.
 */
@Composable
internal fun PostAtcBottomSheetSnackbar(snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState)
}
