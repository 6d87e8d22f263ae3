/*
 * Draws a notification row in which every non-null text variant stacks in a weighted column, with
 * an optional action button, and a close button to the right. Visibility lives in remembered local
 * state, so once hidden the banner stays hidden while this composable stays in the composition.
 * The caller hears of it only through onDismissed. The timer and the close button hide it the same
 * way.
 */
package com.zenmetix.android.core.compose.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.zenmetix.android.core.compose.HtmlTextComposable
import com.zenmetix.android.core.compose.HtmlTextUIModel
import com.zenmetix.blueprint.compose.fundamental.BPSize
import kotlinx.coroutines.delay

/**
 * A notification banner in its type's colours (the design system's notification types): its title and message (plain, styled or HTML), its
 * action button and, when dismissible, its close button. With a fade-out duration it closes itself
 * after that time; each close calls onDismissed.
 */
@Composable
fun BPNotification(
    title: String? = null,
    alertMessage: String? = null,
    labelAnnotated: AnnotatedString? = null,
    htmlTextUIModel: HtmlTextUIModel? = null,
    actionButtonText: AnnotatedString? = null,
    type: AlertType = AlertType.INFO,
    actionButtonClicked: (() -> Unit)? = null,
    fadeoutDuration: AlertDuration? = null,
    onDismissed: (() -> Unit)? = null,
    startVisible: Boolean = true,
    isDismissible: Boolean = false
) {
    var visible by remember { mutableStateOf(true) }
    // Returning early also drops the timer's LaunchedEffect from the composition. That cancels it,
    // so after a manual close the timer does not call onDismissed a second time.
    if (!visible) return
    fadeoutDuration?.let {
        // Keyed on the duration, so the countdown restarts only when a different duration is
        // passed, not on every recomposition. Example: MEDIUM hides the banner after 6000 ms.
        LaunchedEffect(it) {
            delay(it.millis)
            visible = false
            onDismissed?.invoke()
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().background(type.notificationType.tint, RoundedCornerShape(BPSize.cornerRadius)).padding(BPSize.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(BPSize.small)) {
            title?.let { Text(it) }
            alertMessage?.let { Text(it) }
            labelAnnotated?.let { Text(it) }
            htmlTextUIModel?.let { HtmlTextComposable(it) }
            // An empty annotated label counts as no button.
            if (actionButtonText != null && actionButtonText.isNotEmpty()) {
                TextButton(onClick = { actionButtonClicked?.invoke() }) { Text(actionButtonText) }
            }
        }
        if (isDismissible) {
            TextButton(onClick = { visible = false; onDismissed?.invoke() }) { Text("\u2715") }
        }
    }
}
