package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatui.ui.theme.Gray50

internal data object FormCardIcon {

    @Composable
    operator fun invoke() {
        // Tinted Gray50 from the chatui theme, not this module's colour set.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_24_arrow_up),
            contentDescription = "",
            tint = Gray50,
        )
    }
}
