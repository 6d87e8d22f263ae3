/*
 * Shows the store headline and, when an address is known, a status line: a small dot and the
 * address text, both in the colour passed in. Screen readers reach it as one node with the given
 * description.
 */
package com.zenmetix.android.feature.instore.presentation.view.composables.store

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The store the user is in: its name, and its opening status in the status colour. */
@Composable
fun StoreDetailsComposable(
    modifier: Modifier,
    storeId: String?,
    storeStatusInfo: Color,
    storeDetailsContentDescription: String,
    addressDetails: String?,
) {
    // mergeDescendants folds the child texts into this one focusable node rather than separate
    // stops.
    Column(modifier.semantics(mergeDescendants = true) { contentDescription = storeDetailsContentDescription }) {
        // storeId is the headline text. A null value gives an empty line that still takes up a
        // line's height.
        Text(storeId.orEmpty(), style = BPFont.headline, color = BPColor.Labels.primary)
        // With no address there is no status dot either, so open or closed is not shown at all.
        if (addressDetails != null) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(BPSize.small)) {
                Box(Modifier.size(BPSize.small).background(storeStatusInfo, CircleShape))
                Text(addressDetails, style = BPFont.body, color = storeStatusInfo)
            }
        }
    }
}
