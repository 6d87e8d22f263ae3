package com.zenmetix.liftoff.chatbot.composables

import com.zenmetix.liftoff.chatbot.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.ui.theme.cardHeight
import com.zenmetix.liftoff.chatbot.ui.theme.CardWidth
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.IconTextSpacing
import com.zenmetix.liftoff.chatbot.ui.theme.titleLargeStyle

/**
 * Fixed-size card that shows an icon beside a one-line title and a one-line description. Callers
 * may override size, padding, colours, shape and text styles, but title and description are
 * required.
 */
@Composable
fun FilePreviewCardTemplate(
    modifier: Modifier = Modifier,
    width: Dp = CardWidth,
    height: Dp = cardHeight,
    padding: PaddingValues = PaddingValues(13.dp),
    backgroundColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(cornerRadius),
    titleStyle: TextStyle = titleLargeStyle,
    descriptionStyle: TextStyle = com.zenmetix.liftoff.chatbot.ui.theme.descriptionStyle,
    title: String,
    description: String
) {
    // Modifier order matters here: the fixed size is set first, then the background is drawn in
    // that full area clipped to the shape, and the padding comes last, so it insets only the
    // content and the colour still reaches the rounded edges.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .background(backgroundColor, shape)
            .padding(padding)
    ) {
        // The row is centred vertically, so the icon stays level with the middle of the two-line
        // text block.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // File icon drawable
            Image(
                painter = painterResource(id = R.drawable.ic_file_upload),
                contentDescription = ""
            )

            // Spacer to separate icon and text
            Spacer(Modifier.width(IconTextSpacing))

            // Column for title and description
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both text lines are capped at one line with an ellipsis, so long or multi-line
                // strings can never grow the card past its fixed height.
                Text(
                    text = title,
                    style = titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = description,
                    style = descriptionStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
