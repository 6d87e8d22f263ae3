/*
 * Draws an ad slot: the sponsor's label over a placeholder background at a fixed height.
 */
package com.zenmetix.android.core.compose.adbanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** An ad slot: its sponsor's label and its image's address. */
data class AdBannerUIModel(val label: String, val imageUrl: String?, val isTablet: Boolean = false)

/** The ad slot, a placeholder panel the height of the slot (taller on tablets) with the sponsor's label. */
@Composable
fun AdBannerView(adBannerUIModel: AdBannerUIModel, isTablet: Boolean) {
    /**
     * The isTablet parameter, not the model's field, picks the height: 90 dp on tablets, 50 dp
     * otherwise.
     */
    Text(adBannerUIModel.label, style = BPFont.caption,
        modifier = Modifier.fillMaxWidth().height(if (isTablet) 90.dp else 50.dp).background(BPColor.Backgrounds.imagePlaceholder))
}
