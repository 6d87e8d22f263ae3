package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.zenmetix.liftoff.chatbot.ui.theme.bodyStyle
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceLight
import com.zenmetix.liftoff.chatbot.ui.theme.dialogButtonPadding
import com.zenmetix.liftoff.chatbot.ui.theme.dialogCornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.subtitleStyle
import com.zenmetix.liftoff.chatbot.ui.theme.titleMediumStyle

/**
 * Stateless confirm/cancel dialog: the caller owns visibility and must stop composing it in both
 * callbacks, or it stays on screen. A tap outside or the back key counts as cancel, so onCanceled
 * can fire without the dismiss button being pressed.
 */
@Composable
fun ShowAlertDialog(title: String, body: String, confirmText: String, dismissText: String,
                    onConfirmed: () -> Unit, onCanceled: () -> Unit) {
    val corners = RoundedCornerShape(dialogCornerRadius)
    // Default DialogProperties keep outside-tap and back-press dismissal on, which is what routes
    // those gestures to onCanceled.
    AlertDialog(
        onDismissRequest = { onCanceled() },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmed()
                },
                modifier = Modifier
                    .padding(bottom = dialogButtonPadding)
            ) {
                // Both buttons share one style and bottom padding so they sit level in the button
                // row.
                Text(text = confirmText, style = titleMediumStyle)
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onCanceled()
                },
                modifier = Modifier
                    .padding(bottom = dialogButtonPadding)
            ) {
                Text(text = dismissText, style = titleMediumStyle)
            }
        },
        title = {
            Text(text = title, modifier = Modifier.fillMaxWidth(), style = subtitleStyle)
        },
        text = {
            Text(text = body, modifier = Modifier.fillMaxWidth(), style = bodyStyle)
        },
        shape = corners,
        backgroundColor = colorSurfaceLight,
        properties = DialogProperties()
    )
}
