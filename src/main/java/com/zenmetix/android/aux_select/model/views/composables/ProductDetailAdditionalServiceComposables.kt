/*
 * Two text-only renderings of a service banner string, which differ only in text style.
 */
package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** The product page's banner of the services offered with the product (installation, haul-away). */
@Composable
fun ProductDetailAdditionalServiceBanner(bannerModel: String) {
    // Caption style, for the smaller banner.
    Text(bannerModel, style = BPFont.caption)
}

/** The product page's additional services row. */
@Composable
fun ProductDetailAdditionalServiceComposableView(bannerModel: String) {
    // Body style, for the row.
    Text(bannerModel, style = BPFont.body)
}
