package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue

internal data object TopBarIcon {
    @Composable
    operator fun invoke() {
        // Empty contentDescription, so accessibility services get no spoken label for this icon.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_chat_bot_24px),
            contentDescription = "",
            tint = colorPrimaryBlue,
        )
    }
}
