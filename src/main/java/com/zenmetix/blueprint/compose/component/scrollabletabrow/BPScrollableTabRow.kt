/*
 * Shows a scrollable Material 3 tab row with the selected tab's content beneath it. The selected
 * index is held in rememberSaveable state, so it survives recreation. Each tap updates that index
 * and then reports the tab's title and index to the caller. Only the selected tab's content is
 * composed.
 */
package com.zenmetix.blueprint.compose.component.scrollabletabrow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** One tab: its title and the content shown below the row while it is selected. */
data class TabUiModel(val title: String, val content: @Composable () -> Unit)

/**
 * Scrollable row of tabs with the selected tab's content below. A tap selects the tab and reports
 * its title and index; with [isBPTabIconVisible] the selected tab shows a check mark.
 */
@Composable
fun BPScrollableTabRow(
    tabUiModelList: List<TabUiModel>,
    onTabClick: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
    isBPTabIconVisible: Boolean = false,
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowEdgeStartPadding,
) {
    /**
     * An empty list draws nothing and returns before any state is remembered.
     */
    if (tabUiModelList.isEmpty()) return
    var selected by rememberSaveable { mutableIntStateOf(0) }
    /**
     * The saved index is clamped to the current list on every composition. If tab 4 was selected
     * and the list shrinks to three tabs, tab 2 is shown, but the saved value stays 4 until the
     * next tap.
     */
    val index = selected.coerceIn(tabUiModelList.indices)
    Column(modifier = modifier) {
        ScrollableTabRow(
            selectedTabIndex = index,
            edgePadding = edgePadding,
            containerColor = BPColor.Backgrounds.screen,
            contentColor = BPColor.Accents.primary
        ) {
            // The selected tab uses the selected label style and also gets the check icon when
            // isBPTabIconVisible is set; the other tabs use the secondary colour.
            tabUiModelList.forEachIndexed { i, tab ->
                Tab(
                    selected = i == index,
                    onClick = {
                        selected = i
                        onTabClick(tab.title, i)
                    },
                    text = { Text(tab.title, style = if (i == index) BPFont.tabLabelSelected else BPFont.tabLabel) },
                    icon = if (isBPTabIconVisible && i == index) {
                        { Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(BPSize.iconSize)) }
                    } else null,
                    unselectedContentColor = BPColor.Labels.secondary
                )
            }
        }
        tabUiModelList[index].content()
    }
}
