/*
 * Two plain text banners for a product page, one of which takes a tap handler.
 */
package com.zenmetix.android.aux_parts_finder.banner.composables

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** The parts-finder banner of a product page: the parts that fit the product. */
@Composable
fun PartsFinderBannerComposableView(partsFinderBannerUIModel: String, bannerType: String, bindingId: String?) {
    // Only the banner string is shown, in body style.
    Text(partsFinderBannerUIModel, style = BPFont.body)
}

/** The chainsaw fitment banner: which bars and chains fit; a tap opens the fitment list. */
@Composable
fun ChainsawFitmentBannerComposableViewV2(fitmentUIModel: String, clickListener: () -> Unit) {
    // The whole text is the tap target, and a tap calls clickListener.
    Text(fitmentUIModel, style = BPFont.body, modifier = Modifier.clickable(onClick = clickListener))
}
