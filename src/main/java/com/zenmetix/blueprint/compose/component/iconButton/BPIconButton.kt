/*
 * Puts a drawable icon, sized and tinted primary, inside a Material icon button, which adds the
 * ripple and a touch target larger than the icon. Pass contentDescription for screen readers,
 * since the button has no text.
 */
package com.zenmetix.blueprint.compose.component.iconButton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Icon-only button drawing the drawable [iconId]. */
@Composable
fun BPIconButton(
    onClick: () -> Unit,
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = contentDescription,
            tint = BPColor.Accents.primary,
            modifier = Modifier.size(BPSize.iconSize)
        )
    }
}
