package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.zenmetix.liftoff.chatbot.ui.theme.cardHeight
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.iconSpacing
import com.zenmetix.liftoff.chatbot.ui.theme.titleFontSize
import com.zenmetix.liftoff.chatbot.ui.theme.titleLetterSpacing
import com.zenmetix.liftoff.chatbot.ui.theme.titleLineHeight
import com.zenmetix.liftoff.chatui.ui.theme.Green40

/**
 * A full-width tappable row with the title on the left and an icon on the right. resId must name a
 * drawable that painterResource can load, and title doubles as the icon's accessibility label.
 */
@Composable
fun RowCard(
    title: String,
    resId: Int,
    onClick: () -> Unit,
) {
    // The background is applied before clickable, so the ripple is drawn over the rounded white
    // fill but is not clipped to its corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .background(Color.White, shape = RoundedCornerShape(cornerRadius))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all the width the icon leaves, so a long title never
        // pushes the icon off the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(start = iconSpacing),
            style = TextStyle(
                color = Green40,
                fontSize = titleFontSize,
                fontWeight = FontWeight.Medium,
                letterSpacing = titleLetterSpacing,
                lineHeight = titleLineHeight
            )
        )

        Icon(
            painter = painterResource(id = resId),
            contentDescription = title,
            modifier = Modifier.padding(end = iconSpacing)
        )
    }
}
