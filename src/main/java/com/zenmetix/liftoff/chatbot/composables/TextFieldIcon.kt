package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue
import com.zenmetix.liftoff.chatbot.ui.theme.iconContainerSize
import com.zenmetix.liftoff.chatbot.ui.theme.iconSize

internal data object TextFieldIcon {
    @Composable
    operator fun invoke() {
        // Background is applied before size, so the white circle covers the full iconContainerSize
        // box around the smaller icon.
        Box(modifier = Modifier
            .background(Color.White, CircleShape).size(iconContainerSize)) {
            // The icon uses iconSize and is centred, so the white ring between iconSize and
            // iconContainerSize stays visible.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_circle_24px),
                contentDescription = "",
                modifier = Modifier
                    .size(iconSize).align(Alignment.Center),
                tint = colorPrimaryBlue
            )
        }
    }
}
