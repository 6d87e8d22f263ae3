/*
 * Draws a snackbar whose colours come from its AlertType. Inverse types fill with the type's
 * colour and draw surface-coloured text; the others use the tint with primary labels. Unlike
 * BPNotification it keeps no visibility state: the timer and the dismiss icon both just call
 * onDismissAction, and the caller must remove the snackbar.
 */
package com.zenmetix.android.core.compose.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.android.core.R
import androidx.compose.ui.res.stringResource
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import kotlinx.coroutines.delay

/**
 * A snackbar alert: optional header, the body, an optional call to action and a dismiss button.
 * With a [duration] it dismisses itself when the time is up.
 */
@Composable
fun BPSnackbar(
    header: String?,
    body: String,
    alertType: AlertType,
    annotatedCTAText: AnnotatedString?,
    onClick: (() -> Unit)?,
    duration: AlertDuration?,
    onDismissAction: () -> Unit,
    showDismissActionButton: Boolean
) {
    // The timer restarts only when the duration changes. If the caller keeps the snackbar shown
    // after onDismissAction, the timer does not call it again for the same duration.
    duration?.let {
        LaunchedEffect(it) {
            delay(it.millis)
            onDismissAction()
        }
    }
    val type = alertType.notificationType
    // Example: ERROR_INVERSE fills with the error colour and draws text in the surface colour,
    // while ERROR uses the error tint with primary text.
    val textColor = if (alertType.inverse) BPColor.Constant.surface else BPColor.Labels.primary
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (alertType.inverse) type.color else type.tint, RoundedCornerShape(BPBorder.Radius.medium))
            .padding(BPSize.contentPadding)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            header?.let { Text(it, style = BPFont.emphasis, color = textColor) }
            Text(body, style = BPFont.body, color = textColor)
            // The call to action needs both its text and a handler; if either is missing, it is
            // not shown.
            if (annotatedCTAText != null && onClick != null) {
                // On inverse backgrounds the link takes the text colour; otherwise it uses the
                // link colour.
                Text(
                    text = annotatedCTAText,
                    style = BPFont.linkText,
                    color = if (alertType.inverse) textColor else BPColor.Labels.link,
                    modifier = Modifier.padding(top = BPSize.xxSmall).clickable(onClick = onClick)
                )
            }
        }
        if (showDismissActionButton) {
            IconButton(onClick = onDismissAction) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.alert_dismiss), tint = textColor)
            }
        }
    }
}
