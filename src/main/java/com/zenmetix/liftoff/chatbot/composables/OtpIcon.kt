package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

internal data object OtpIcon {
    @Composable
    operator fun invoke() {
        // Shows the cancel drawable but announces the same dialog label as the toolbar icon.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cancel_24px),
            contentDescription = stringResource(R.string.dialog) + " " + stringResource(R.string.cd_selected_toolbar_icon),
        )
    }
}
