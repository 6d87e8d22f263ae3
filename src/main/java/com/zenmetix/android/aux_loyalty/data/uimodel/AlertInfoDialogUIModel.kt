package com.zenmetix.android.aux_loyalty.data.uimodel

/**
 * title, body and button texts are nullable Int values, not strings.
 */
data class AlertInfoDialogUIModel(
    val title: Int?,
    val body: Int? = null,
    val leftButtonText: Int? = null,
    val rightButtonText: Int? = null,
    val leftButtonAction: (() -> Unit)? = null,
    val rightButtonAction: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val isVisible: Boolean = false
)
