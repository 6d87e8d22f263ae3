package com.zenmetix.android.aux_loyalty.data.uimodel

import androidx.compose.runtime.State

/**
 * Holds State, so reading showSheetOrDialog inside composition tracks changes.
 */
data class BottomSheetDialogActionUIModel(
    val showSheetOrDialog: State<Boolean>,
    val hideSheetOrDialogAction: (() -> Unit)?
)
