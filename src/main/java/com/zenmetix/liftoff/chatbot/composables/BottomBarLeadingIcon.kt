package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.layout.size
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.iconContainerSize

internal data object BottomBarLeadingIcon {
    @Composable
    operator fun invoke() {
        // Uses iconContainerSize like the trailing icon, so the leading and trailing icons match
        // in size.
        val vector = ImageVector.vectorResource(R.drawable.ic_chat_bubble_24)
        Icon(
            imageVector = vector,
            contentDescription = "",
            modifier = Modifier.size(iconContainerSize),
        )
    }
}
