package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.component.notification.BPNotification
import com.zenmetix.blueprint.compose.component.notification.NotificationStyle
import com.zenmetix.blueprint.compose.component.notification.NotificationType
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Single plant diagnosis error notification
 */
@Composable
internal fun PlantaDiagnosisErrorComposable() {
    // Unlike the top match error, the text is fixed and always comes from the default plantlens
    // error strings. Callers cannot pass a title or description, so changing the message means
    // editing those string resources.
    BPNotification(
        type = NotificationType.ERROR,
        message = stringResource(id = R.string.plantlens_default_error_caption),
        modifier = Modifier
            .padding(vertical = BPSize.notificationPadding),
        title = stringResource(id = R.string.plantlens_default_error),
        style = NotificationStyle.PLAIN,
    )
}
