package com.zenmetix.android.feature.post_purchase.util.composable

import androidx.compose.foundation.layout.width
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.component.icon.BPIcon
import com.zenmetix.blueprint.compose.component.icon.BPIcons
import com.zenmetix.blueprint.compose.component.listitems.BPListItem
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Listitem component
 * Used to show the Price promise text
 */
@Composable
fun PricePromiseComposable(modifier: Modifier) {
    // Only the container colour is overridden, so the other list item colours keep the
    // ListItemDefaults values.
    val listItemColor = ListItemDefaults.colors(containerColor = BPColor.Fills.background)

    // The caller's modifier goes to the list item, so any click handling or padding comes from the
    // caller. The chevron only hints that the row leads somewhere.
    BPListItem(
        headline = {
            Text(
                text = stringResource(id = R.string.price_promise_text),
                textAlign = TextAlign.Start
            )
        },
        modifier = modifier,
        trailingContent = {
            BPIcon(
                imageVector = BPIcons.ChevronRight,
                modifier = Modifier.width(BPSize.xl),
                tint = BPColor.Surface.accent
            )
        },
        colors = listItemColor
    )
}
