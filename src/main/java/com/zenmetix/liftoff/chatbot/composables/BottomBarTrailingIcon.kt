package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.layout.size
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.iconContainerSize

internal data object BottomBarTrailingIcon {
    @Composable
    operator fun invoke() {
        // Sized to iconContainerSize rather than iconSize, so it fills the same box as
        // TextFieldIcon's outer circle.
        val vector = ImageVector.vectorResource(R.drawable.ic_arrow_right_24)
        Icon(
            imageVector = vector,
            contentDescription = "",
            modifier = Modifier.size(iconContainerSize),
        )
    }
}
