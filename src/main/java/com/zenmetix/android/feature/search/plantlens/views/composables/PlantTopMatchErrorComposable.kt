package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.component.notification.BPNotification
import com.zenmetix.blueprint.compose.component.notification.NotificationStyle
import com.zenmetix.blueprint.compose.component.notification.NotificationType
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Single plant top match error notification
 *
 * @param title the notifications' title.
 * @param description the notifications' description.
 */
@Composable
internal fun PlantTopMatchErrorComposable(title: String, description: String) {
    // The error type and plain style are fixed, so callers only choose the wording. The vertical
    // padding keeps stacked notifications from touching neighbouring content.
    BPNotification(
        type = NotificationType.ERROR,
        message = description,
        modifier = Modifier
            .padding(vertical = BPSize.notificationPadding),
        title = title,
        style = NotificationStyle.PLAIN,
    )
}
