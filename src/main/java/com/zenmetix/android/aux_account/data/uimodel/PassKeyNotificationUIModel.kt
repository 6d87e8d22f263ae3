package com.zenmetix.android.aux_account.data.uimodel

import com.zenmetix.android.core.compose.alert.AlertType

/**
 * Only body is required; a null onDismissNotification hides the snackbar's dismiss button.
 */
data class PassKeyNotificationUIModel(
    val notificationAlertType: AlertType,
    val header: String? = null,
    val body: String,
    val isTablet: Boolean = false,
    val actionText: String? = null,
    val onDismissNotification: (() -> Unit)? = null,
    val onNotificationActionClick: (() -> Unit)? = null
)
