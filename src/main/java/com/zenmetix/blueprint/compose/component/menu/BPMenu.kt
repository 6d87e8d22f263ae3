/*
 * Renders a BPMenuModel as a Material 3 drop-down menu. The caller owns the expanded flag and the
 * dismiss callback. Each model entry becomes one item, with text in the Blueprint body style and
 * primary label colour, on the surface background.
 */
package com.zenmetix.blueprint.compose.component.menu

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** One entry of a [BPMenu]. */
data class BPMenuItemModel(val text: String, val onClick: () -> Unit)

/** Entries of a [BPMenu], top to bottom. */
data class BPMenuModel(val items: List<BPMenuItemModel>)

/** Drop-down menu of the model's entries, open while [expanded]; an entry runs its own handler. */
@Composable
fun BPMenu(
    menuModel: BPMenuModel,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset.Zero,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,
        containerColor = BPColor.Backgrounds.surface
    ) {
        // Entries appear in list order; an empty list gives an open menu with no items.
        menuModel.items.forEach {
            DropdownMenuItem(
                text = { Text(it.text, style = BPFont.body, color = BPColor.Labels.primary) },
                onClick = it.onClick
            )
        }
    }
}
