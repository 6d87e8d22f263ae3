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

internal data object TextFieldBackground {
    @Composable
    operator fun invoke() {
        // Draws the same white circle and centred icon as TextFieldIcon; changes to one are not
        // reflected in the other.
        Box(modifier = Modifier
            .background(Color.White, CircleShape).size(iconContainerSize)) {
            // Centred at iconSize inside the iconContainerSize circle, leaving a white border
            // around it.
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
