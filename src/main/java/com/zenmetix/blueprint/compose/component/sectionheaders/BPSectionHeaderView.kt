/*
 * Draws a section header row from a BPSectionHeadersModel. The title fills the spare width, and
 * the optional action link and optional expand arrow sit at the end. The header type only chooses
 * between the title and subtitle fonts.
 */
package com.zenmetix.blueprint.compose.component.sectionheaders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** Weight of a section header: PRIMARY for a screen's sections, SECONDARY for sub-sections. */
enum class SectionHeaderType { PRIMARY, SECONDARY }

/**
 * A section header: its title, an optional action link and, for expanding sections, whether the
 * section is open (an arrow shows it).
 */
data class BPSectionHeadersModel(
    val title: String,
    val actionText: String? = null,
    val isExpanding: Boolean? = null,
    val sectionHeaderType: SectionHeaderType = SectionHeaderType.PRIMARY,
    val onActionClick: (() -> Unit)? = null,
)

/**
 * The row spans the full width, with content padding at the sides and small padding above and
 * below.
 */
@Composable
fun BPSectionHeaderView(model: BPSectionHeadersModel, modifier: Modifier = Modifier) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth().padding(horizontal = BPSize.contentPadding, vertical = BPSize.small)
    ) {
        // Weight 1f makes the title take all the width the link and arrow leave, which pushes them
        // to the end.
        Text(
            text = model.title,
            style = if (model.sectionHeaderType == SectionHeaderType.PRIMARY) BPFont.title else BPFont.subtitle,
            color = BPColor.Labels.primary,
            modifier = Modifier.weight(1f)
        )
        model.actionText?.let {
            // The link text is drawn whenever actionText is set, but it takes taps only when
            // onActionClick is also set.
            Text(
                text = it,
                style = BPFont.linkText,
                color = BPColor.Labels.link,
                modifier = Modifier.clickable(enabled = model.onActionClick != null) { model.onActionClick?.invoke() }
            )
        }
        // Null draws no arrow; true draws an up arrow for an open section and false a down arrow.
        model.isExpanding?.let {
            Icon(
                if (it) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = BPColor.Labels.primary
            )
        }
    }
}
