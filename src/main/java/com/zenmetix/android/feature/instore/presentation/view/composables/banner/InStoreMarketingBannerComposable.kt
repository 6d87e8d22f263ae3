/*
 * Lays the given banners out as a horizontally scrolling row of cards, each showing only its
 * title, and reports which banner was tapped. Images, ids and links are left to the caller, which
 * gets the whole MarketingBannerModel back.
 */
package com.zenmetix.android.feature.instore.presentation.view.composables.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.instore.presentation.model.MarketingBannerModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** A carousel of the store's banners; a tap hands the banner to [onClick]. Nothing shows without banners. */
@Composable
fun InStoreMarketingBannerComposable(banners: List<MarketingBannerModel>, onClick: (MarketingBannerModel) -> Unit) {
    // Returning before LazyRow means an empty list takes no space at all, not even the content
    // padding.
    if (banners.isEmpty()) return
    LazyRow(
        contentPadding = PaddingValues(BPSize.medium),
        horizontalArrangement = Arrangement.spacedBy(BPSize.itemSpacing),
    ) {
        // Items carry no key, so cards are tracked by position. A null title draws an empty but
        // still tappable card. clickable comes after background but before padding, so the padded
        // area is part of the tap target.
        items(banners) { banner ->
            Text(
                text = banner.title.orEmpty(),
                modifier = Modifier
                    .width(BPSize.bannerWidth)
                    .background(BPColor.Backgrounds.section, RoundedCornerShape(BPSize.cornerRadius))
                    .clickable { onClick(banner) }
                    .padding(BPSize.bannerPadding),
                style = BPFont.title,
                color = BPColor.Labels.primary,
            )
        }
    }
}
