/*
 * Draws one row of a grouped table. A clipped Column holds a Row of leading slot, label column and
 * trailing slot, then an optional divider. BPTableRowParams sets the shape, background, tap
 * handling and divider, and BPTableRowLabel supplies the texts. Rows stacked as TOP, MIDDLE and
 * BOTTOM look like one card.
 */
package com.zenmetix.blueprint.compose.component.tablerow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import com.zenmetix.blueprint.compose.component.tablerow.scopes.TableRowLeftContentScope
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Place of a row in its group: it decides which corners are rounded and whether a divider follows. */
enum class BPTableRowPosition { TOP, MIDDLE, BOTTOM, SOLO }

/** Text of a table row: a primary line and an optional secondary line, each with its style. */
data class BPTableRowLabel(
    val primaryText: String,
    val secondaryText: String? = null,
    val primaryTextStyle: TextStyle = BPFont.body,
    val primaryTextColor: Color = BPColor.Labels.primary,
    val secondaryTextStyle: TextStyle = BPFont.caption,
    val secondaryTextColor: Color = BPColor.Labels.secondary,
    /** A third line (a seller's name, a link), clickable where onSubtextClick is given. */
    val subtext: String? = null,
    val subtextColor: Color? = null,
    val subtextFont: TextStyle? = null,
    val onSubtextClick: (() -> Unit)? = null,
)

/** Layout of a table row: its position in the group, divider, enabled and selected states. */
data class BPTableRowParams(
    val position: BPTableRowPosition = BPTableRowPosition.SOLO,
    val showDivider: Boolean = true,
    val enabled: Boolean = true,
    val isSelected: Boolean = false,
)

/** Leading slot of a table row (an icon or image). */
class LeftContent(val content: @Composable TableRowLeftContentScope.() -> Unit)

/**
 * Trailing slot of a table row (a chevron, switch or action); [composeView], a view of the row's own
 * (a field), stands under the row's words, so the words keep their width.
 */
class RightContent(val content: @Composable () -> Unit = {}, val composeView: (@Composable () -> Unit)? = null)

/**
 * Delegates every RowScope member to the scope it is built with, so weight or align calls inside a
 * leading slot act on the Row that wraps that slot.
 */
private class LeftScope(row: RowScope) : TableRowLeftContentScope, RowScope by row

/** A leading slot takes at most half the row's width, so the words beside it keep theirs. */
private fun Modifier.halfOfTheRowAtMost() = layout { measurable, constraints ->
    val half = if (constraints.hasBoundedWidth) constraints.maxWidth / 2 else constraints.maxWidth
    // With a bounded maximum of 360px, the slot is measured against 0..180px. An unbounded maximum
    // passes through unchanged. minWidth drops to 0 so a small icon keeps its own width.
    val placeable = measurable.measure(constraints.copy(minWidth = 0, maxWidth = half))
    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
}

private fun BPTableRowPosition.shape(): Shape {
    val r = BPBorder.Radius.card
    // Only the group's outer corners get the 8dp card radius: TOP rounds the top two, BOTTOM the
    // bottom two, SOLO all four and MIDDLE none.
    return when (this) {
        BPTableRowPosition.TOP -> RoundedCornerShape(topStart = r, topEnd = r)
        BPTableRowPosition.MIDDLE -> RoundedCornerShape(0)
        BPTableRowPosition.BOTTOM -> RoundedCornerShape(bottomStart = r, bottomEnd = r)
        BPTableRowPosition.SOLO -> RoundedCornerShape(r)
    }
}

/**
 * One row of a Blueprint table: leading content, label, trailing content. Rows at the top or
 * middle of a group get a divider below them when the params ask for one; a disabled row ignores
 * taps.
 */
@Composable
fun BPTableRowView(
    label: BPTableRowLabel? = null,
    modifier: Modifier = Modifier,
    params: BPTableRowParams = BPTableRowParams(),
    leftContent: LeftContent? = null,
    rightContent: RightContent? = null,
    onClick: (() -> Unit)? = null,
) {
    // clip comes before background, so the selected or card colour is painted inside the rounded
    // shape rather than as a square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(params.position.shape())
            .background(if (params.isSelected) BPColor.Accents.tagBackground else BPColor.Backgrounds.card)
    ) {
        // clickable sits before padding, so taps on the padded area count. Without onClick no
        // clickable is added at all. enabled = false keeps the clickable but ignores taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(enabled = params.enabled, onClick = onClick) else Modifier)
                .padding(horizontal = BPSize.contentPadding, vertical = BPSize.textVerticalPadding)
        ) {
            leftContent?.let {
                Row(Modifier.halfOfTheRowAtMost(), verticalAlignment = Alignment.CenterVertically) { LeftScope(this).(it.content)() }
            }
            label?.let {
                // weight(1f) gives the label whatever width is left once the slots and spacing are
                // measured, so long text wraps instead of pushing out the trailing slot.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = it.primaryText,
                        style = it.primaryTextStyle,
                        color = if (params.enabled) it.primaryTextColor else BPColor.Labels.disabled
                    )
                    it.secondaryText?.let { secondary ->
                        Text(text = secondary, style = it.secondaryTextStyle, color = it.secondaryTextColor)
                    }
                    // A missing subtext font or colour falls back to caption or to the secondary
                    // label colour. This clickable has no enabled flag, so the subtext takes taps
                    // even on a disabled row.
                    it.subtext?.let { subtext ->
                        Text(text = subtext, style = it.subtextFont ?: BPFont.caption, color = it.subtextColor ?: BPColor.Labels.secondary,
                            modifier = it.onSubtextClick?.let { click -> Modifier.clickable(onClick = click) } ?: Modifier)
                    }
                    // composeView is drawn inside the label column, so it appears only when a
                    // label is given.
                    rightContent?.composeView?.invoke()
                }
            }
            rightContent?.content?.invoke()
        }
        // For example, TOP with showDivider true gets a divider, while BOTTOM and SOLO never get
        // one, whatever showDivider says.
        val dividerBelow = params.position == BPTableRowPosition.TOP || params.position == BPTableRowPosition.MIDDLE
        if (params.showDivider && dividerBelow) {
            // The divider lies outside the clickable Row. Its start inset equals the row's
            // horizontal padding, so the line begins where the row's content begins.
            HorizontalDivider(
                thickness = BPSize.dividerThickness,
                color = BPColor.Separators.divider,
                modifier = Modifier.padding(start = BPSize.contentPadding)
            )
        }
    }
}
