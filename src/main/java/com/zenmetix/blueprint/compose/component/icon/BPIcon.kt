/*
 * Wraps the Material icon, defaulting to the design-token icon tint and a null description, which
 * screen readers treat as decorative. BPIcons exposes the auto-mirrored arrow, which flips in
 * right-to-left layouts.
 */
package com.zenmetix.blueprint.compose.component.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.zenmetix.blueprint.compose.fundamental.BPColor

/** Blueprint icon set. */
object BPIcons {
    /**
     * A getter, so the vector is looked up on each access rather than stored in the object.
     */
    val ChevronRight: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
}

/** A decorative vector icon in the Blueprint label colour unless [tint] says otherwise. */
@Composable
fun BPIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = BPColor.Labels.icon,
) {
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier, tint = tint)
}
