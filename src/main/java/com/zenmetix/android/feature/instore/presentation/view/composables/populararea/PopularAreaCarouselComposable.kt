/*
 * Shows the store's popular areas as a titled, horizontally scrolling row of chips, each an icon
 * and a name. A chip tap passes that area's id out. The header's See all button calls a separate
 * callback with no argument, so the caller decides where each one leads. Chips keep the list's
 * order, which the landing view model sorts by product count.
 */
package com.zenmetix.android.feature.instore.presentation.view.composables.populararea

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.android.feature.instore.presentation.model.PopularAreaItemUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** The store's popular areas: a tap on one hands its id to [onAreaClick]; "See all" runs [onClick]. */
@Composable
fun PopularAreaCarouselComposable(areas: List<PopularAreaItemUIModel>, onAreaClick: (Int) -> Unit, onClick: () -> Unit) {
    // An empty list hides the header and the See all button as well, not just the row.
    if (areas.isEmpty()) return
    Column {
        // The header's horizontal padding matches the row's content padding below, so the title
        // and the first chip line up.
        Row(Modifier.fillMaxWidth().padding(horizontal = BPSize.medium), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all spare width, which pushes the button to the row's
            // end.
            Text(stringResource(R.string.in_store_mode_popular_areas), Modifier.weight(1f), style = BPFont.title, color = BPColor.Labels.primary)
            TextButton(onClick = onClick) { Text(stringResource(R.string.in_store_mode_see_all_areas)) }
        }
        LazyRow(contentPadding = PaddingValues(horizontal = BPSize.medium), horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing)) {
            items(areas) { area ->
                Row(
                    Modifier
                        .background(BPColor.Backgrounds.section, RoundedCornerShape(BPSize.cornerRadius))
                        .clickable { onAreaClick(area.id) }
                        .padding(BPSize.small),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(BPSize.small),
                ) {
                    // The icon is decorative, so screen readers read the name beside it.
                    Image(painterResource(area.iconResourceId), contentDescription = null, modifier = Modifier.size(BPSize.iconSize))
                    Text(area.text, style = BPFont.body, color = BPColor.Labels.primary)
                }
            }
        }
    }
}
