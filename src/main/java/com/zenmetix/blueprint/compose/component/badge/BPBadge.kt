/*
 * Two text badges share one style, label colour, padding and corner radius. They differ only in
 * how the type's colour is applied: as a fill behind the text or as an outline. The private
 * extension maps each BadgeType to its colour, so a new type needs a branch there before the
 * exhaustive when compiles.
 */
package com.zenmetix.blueprint.compose.component.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Colour family of a badge: commerce (sales, status) or the neutral Blueprint one. */
enum class BadgeType { COMMERCE, BLUEPRINT }

private fun BadgeType.container() = when (this) {
    BadgeType.COMMERCE -> BPColor.Accents.badge
    BadgeType.BLUEPRINT -> BPColor.Accents.tagBackground
}

/** Small filled label, such as a sale or status tag laid over an image. */
@Composable
fun BPBadge(value: String, type: BadgeType, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the fill covers the padded area and not
    // just the text.
    Text(
        text = value,
        style = BPFont.badge,
        color = BPColor.Labels.primary,
        modifier = modifier
            .background(type.container(), RoundedCornerShape(BPBorder.Radius.badge))
            .padding(horizontal = BPSize.xSmall, vertical = BPSize.xxxSmall)
    )
}

/** Outlined label badge, for reference codes and other plain labels. */
@Composable
fun BPLabelBadge(value: String, type: BadgeType, modifier: Modifier = Modifier) {
    // The border uses the colour, shape and padding of the filled badge, so an outlined badge and
    // a filled one are the same size.
    Text(
        text = value,
        style = BPFont.badge,
        color = BPColor.Labels.primary,
        modifier = modifier
            .border(BPSize.borderWidth, type.container(), RoundedCornerShape(BPBorder.Radius.badge))
            .padding(horizontal = BPSize.xSmall, vertical = BPSize.xxxSmall)
    )
}
