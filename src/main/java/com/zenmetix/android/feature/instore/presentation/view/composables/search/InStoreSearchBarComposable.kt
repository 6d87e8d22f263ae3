/*
 * Draws a non-editable search bar: a search icon and the hint text on a rounded background, with
 * the given description announced to accessibility services. It has no click or text handling of
 * its own, so any tap behaviour must come in through modifier.
 */
package com.zenmetix.android.feature.instore.presentation.view.composables.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The landing screen's search bar: the hint only (a tap on it opens the search, see LandingSearchBarView). */
@Composable
fun InStoreSearchBarComposable(
    modifier: Modifier,
    hint: String,
    enabled: Boolean,
    searchContentDescription: String,
    clearTextContentDescription: String,
) {
    // enabled only swaps the background colour. The icon, the hint and the lack of input stay the
    // same either way.
    Row(
        modifier = modifier
            .background(if (enabled) BPColor.Backgrounds.section else BPColor.Fills.tertiary, RoundedCornerShape(BPSize.cornerRadius))
            .padding(BPSize.small)
            .semantics { contentDescription = searchContentDescription },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BPSize.small),
    ) {
        // A null description keeps the icon silent, leaving the row's description as the label.
        Icon(Icons.Filled.Search, contentDescription = null, tint = BPColor.Labels.caption)
        Text(hint, style = BPFont.body, color = BPColor.Labels.caption)
    }
}
