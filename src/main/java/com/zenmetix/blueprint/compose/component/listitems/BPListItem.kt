/*
 * Thin wrapper over Material 3 ListItem that passes the headline, modifier and optional slots
 * straight through, and sets the container to the Blueprint card background unless the caller
 * supplies its own colors.
 */
package com.zenmetix.blueprint.compose.component.listitems

import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPColor

/** Blueprint list item: a headline with optional leading and trailing content. */
@Composable
fun BPListItem(
    headline: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    colors: ListItemColors = ListItemDefaults.colors(containerColor = BPColor.Backgrounds.card),
) {
    // A null leading or trailing slot is passed on as null, so ListItem leaves that slot out.
    ListItem(
        headlineContent = headline,
        modifier = modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        colors = colors
    )
}
