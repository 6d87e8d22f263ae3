/*
 * Frames a result image with design-system sizes and colors. Shadow, border, background and clip
 * are applied in that order with one rounded shape, so all four follow the same corners.
 */
package com.zenmetix.android.feature.inspiration.sys.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A result image's frame: an optional shadow, a thin border, the card background, rounded corners. */
fun Modifier.shadowWithBorderAndBackground(dropShadow: Boolean = true): Modifier {
    val shape = RoundedCornerShape(BPSize.cornerRadius)
    // Without the shadow the chain starts from the receiver unchanged. The clip comes last, so the
    // content inside is cut to the corners.
    return (if (dropShadow) shadow(BPSize.elevationSmall, shape) else this)
        .border(BPSize.borderWidth, BPColor.Constant.content, shape)
        .background(BPColor.Backgrounds.primary, shape)
        .clip(shape)
}
