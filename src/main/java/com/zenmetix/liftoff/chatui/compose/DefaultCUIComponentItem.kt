package com.zenmetix.liftoff.chatui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zenmetix.liftoff.chatui.ui.theme.TitleStyle
import com.zenmetix.liftoff.chatui.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatui.ui.theme.horizontalPadding
import com.zenmetix.liftoff.chatui.ui.theme.verticalPadding

/**
 * Draws text as a rounded chip. Every parameter has a default, so it can be called with no
 * arguments; empty text still shows a padded, transparent box.
 */
@Composable
fun DefaultCUIComponentItem(
    modifier: Modifier = Modifier,
    text: String = "",
    backgroundColor: Color = Color.Transparent,
    textColor: Color = Color.Black
) {
    // wrapContentSize comes before background, so the rounded fill covers only the text and its
    // padding, not any larger space the caller's modifier allows.
    Box(
        modifier =
            modifier
                .wrapContentSize()
                .background(
                    color = backgroundColor,
                    shape =
                        RoundedCornerShape(
                            cornerRadius
                        )
                ),
        contentAlignment = Alignment.Center
    ) {
        // The padding sits on the Text inside the Box, so it falls within the coloured background.
        // Copying TitleStyle overrides only its colour and keeps the rest of the style.
        Text(
            text = text,
            modifier =
                Modifier.padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
            style = TitleStyle.copy(color = textColor)
        )
    }
}
