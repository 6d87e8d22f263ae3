package com.zenmetix.android.aux_account.presentation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.android.aux_account.data.uimodel.PassKeyNotificationUIModel
import com.zenmetix.android.core.compose.alert.AlertDuration
import com.zenmetix.android.core.compose.alert.BPSnackbar
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun PassKeyNotificationComposable(
    passKeyNotificationUIModel: PassKeyNotificationUIModel,
    duration: AlertDuration? = null,
) {
    // Tablets take the wider tablet horizontal padding, phones the standard medium size.
    val padding = if (passKeyNotificationUIModel.isTablet) BPSize.tabletHorizontalPadding else BPSize.m

    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = padding, vertical = BPSize.m),
        contentAlignment = Alignment.BottomCenter
    ) {

        // Null actionText leaves annotatedCTAText null, so no call-to-action text is passed.
        val annotateCtaText = passKeyNotificationUIModel.actionText?.run {
            val builder = AnnotatedString.Builder()
            builder.append(this)
            builder.toAnnotatedString()
        }
        // The dismiss button is shown only when a dismiss callback was supplied.
        val hasDismissActionButton =
            passKeyNotificationUIModel.onDismissNotification != null

        // Always non-null for BPSnackbar; does nothing when no dismiss callback exists.
        val onDismissAction: () -> Unit = {
            passKeyNotificationUIModel.onDismissNotification?.invoke()
        }

        // Passed through as is, so it may be null when no action handler is set.
        val onActionClick = passKeyNotificationUIModel.onNotificationActionClick

        // A null duration is passed through unchanged to BPSnackbar.
        BPSnackbar(
            header = passKeyNotificationUIModel.header,
            body = passKeyNotificationUIModel.body,
            alertType = passKeyNotificationUIModel.notificationAlertType,
            annotatedCTAText = annotateCtaText,
            onClick = onActionClick,
            duration = duration,
            onDismissAction = onDismissAction,
            showDismissActionButton = hasDismissActionButton
        )
    }
}
