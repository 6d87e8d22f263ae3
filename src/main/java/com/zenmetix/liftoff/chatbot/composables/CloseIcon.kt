package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue

internal data object CloseIcon {
    @Composable
    operator fun invoke() {
        // Empty contentDescription gives this icon no spoken label for accessibility services.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cancel_24px),
            contentDescription = "",
            tint = colorPrimaryBlue,
        )
    }
}
