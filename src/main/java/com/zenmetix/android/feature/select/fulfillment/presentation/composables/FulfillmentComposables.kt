/*
 * Renders the product page's fulfillment pieces in Compose with the design system's fonts, colours
 * and sizes. One overload shows a FulfillmentUIModel's pickup and delivery texts. The other draws
 * one option row of the subscription sheet, marked by FulfillmentProperties and tappable only when
 * given a handler.
 */
package com.zenmetix.android.feature.select.fulfillment.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentMethodUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentOptionUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.StaggeredDeliveryBannerUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** How the product reaches the user: pickup at the chosen store and delivery. */
@Composable
fun ProductDetailFulfillmentComposableView(bannerUIModel: FulfillmentUIModel) {
    // Full width with content padding at the sides; pickup always sits above delivery, each as one
    // body text.
    Column(Modifier.fillMaxWidth().padding(horizontal = BPSize.contentPadding, vertical = BPSize.itemBottomPadding)) {
        Text(bannerUIModel.pickup, style = BPFont.body)
        Text(bannerUIModel.delivery, style = BPFont.body)
    }
}

/** Whether a way of fulfillment is the chosen one or only offered. */
enum class FulfillmentProperties { AvailableState, SelectedState }

/** One way of fulfillment in the subscription sheet: its label, texts and the chosen method; the chosen way is marked. */
@Composable
fun ProductDetailFulfillmentComposableView(
    label: String,
    title: String?,
    description: String?,
    sdd: (() -> Unit)?,
    fulfillmentOption: FulfillmentOptionUIModel,
    fulfillmentChildOption: FulfillmentMethodUIModel?,
    properties: FulfillmentProperties,
    showChevron: Boolean,
) {
    // The row gets a click handler only when sdd is given; Modifier.then with the empty Modifier
    // adds nothing, so a row without a handler does not react to taps.
    Column(Modifier.then(if (sdd != null) Modifier.clickable(onClick = sdd) else Modifier)) {
        val selected = properties == FulfillmentProperties.SelectedState
        // SelectedState prefixes a check mark and switches to bold; AvailableState shows the plain
        // label in the body style.
        Text(if (selected) "✓ $label" else label, style = if (selected) BPFont.bodyBold else BPFont.body)
        // A null title, description or child method leaves its line out instead of showing an
        // empty text.
        title?.let { Text(it, style = BPFont.body) }
        description?.let { Text(it, style = BPFont.caption) }
        fulfillmentChildOption?.let { Text(it.label, style = BPFont.caption) }
    }
}

/** The link to the stock of nearby stores. */
@Composable
fun CheckNearbyStoreComposableView(clickListener: () -> Unit) {
    // padding comes before clickable in the chain, so the tap area is the text itself, not the
    // horizontal padding around it.
    Text(stringResource(R.string.pdp_check_nearby_stores), style = BPFont.body, color = BPColor.Labels.link,
        modifier = Modifier.padding(horizontal = BPSize.contentPadding).clickable(onClick = clickListener))
}

@Composable
fun StaggeredDeliveryBannerComposableView(bannerModel: StaggeredDeliveryBannerUIModel) {
    // The message shows as one caption, padded like the other fulfillment texts.
    Text(bannerModel.message, style = BPFont.caption, modifier = Modifier.padding(horizontal = BPSize.contentPadding))
}
