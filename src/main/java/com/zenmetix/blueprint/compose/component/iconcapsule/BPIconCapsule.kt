/*
 * Draws a pill from a Row of an icon and a text label over the tag background, with a fixed gap
 * between them. The icon has no description, so screen readers read only the label.
 */
package com.zenmetix.blueprint.compose.component.iconcapsule

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Pill holding a small icon and a short label, such as a fulfilment or feature tag. */
@Composable
fun BPIconCapsule(@DrawableRes iconRes: Int, text: String, modifier: Modifier = Modifier) {
    // The background comes before the padding, so the pill covers the padded area, and CircleShape
    // rounds the ends fully at any height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BPSize.xxSmall),
        modifier = modifier
            .background(BPColor.Accents.tagBackground, CircleShape)
            .padding(horizontal = BPSize.small, vertical = BPSize.xxSmall)
    ) {
        // The icon is twice the small spacing token, so its size follows that token.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = BPColor.Labels.primary,
            modifier = Modifier.size(BPSize.small * 2)
        )
        Text(text = text, style = BPFont.caption, color = BPColor.Labels.primary)
    }
}
