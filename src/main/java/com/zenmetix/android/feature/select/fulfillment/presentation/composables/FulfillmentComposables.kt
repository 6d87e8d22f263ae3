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
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.StaggeredDeliveryBannerUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/** How the product reaches the user: pickup at the chosen store and delivery. */
@Composable
fun ProductDetailFulfillmentComposableView(bannerUIModel: FulfillmentUIModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = BPSize.contentPadding, vertical = BPSize.itemBottomPadding)) {
        Text(bannerUIModel.pickup, style = BPFont.body)
        Text(bannerUIModel.delivery, style = BPFont.body)
    }
}

/** The link to the stock of nearby stores. */
@Composable
fun CheckNearbyStoreComposableView(clickListener: () -> Unit) {
    Text(stringResource(R.string.pdp_check_nearby_stores), style = BPFont.body, color = BPColor.Labels.link,
        modifier = Modifier.padding(horizontal = BPSize.contentPadding).clickable(onClick = clickListener))
}

@Composable
fun StaggeredDeliveryBannerComposableView(bannerModel: StaggeredDeliveryBannerUIModel) {
    Text(bannerModel.message, style = BPFont.caption, modifier = Modifier.padding(horizontal = BPSize.contentPadding))
}
