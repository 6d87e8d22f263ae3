/*
 * Holds a product's subscription choices and draws them in the cart's subscription sheet.
 * CartSubscriptionUIModel keeps the chosen interval in Compose state, so the picker rows read it
 * and a tap on a row writes it and recomposes them. The selection lives in the model object, so a
 * newly built model starts again at the first interval. CartSubscriptionBottomSheetDetails draws
 * the product beneath the picker and shows each link only when its callback is given.
 */
package com.zenmetix.android.aux_select.model.subscriptions.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.R
import com.zenmetix.android.core.coil.Coil3ComposableView
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * A product's subscription (repeat delivery): the delivery intervals it offers, in days, with the one the user
 * picked, its discount, where to learn more and the product's details shown under it.
 */
class CartSubscriptionUIModel(
    val frequencies: List<Int>,
    val discountPercent: Int,
    val learnMoreUrl: String?,
    val details: CartSubscriptionDetailsUIModel,
) {
    /**
     * Starts at the first interval, or at null when the list is empty so that no row is selected;
     * for example, [30, 60, 90] starts on 30.
     */
    var selectedFrequency by mutableStateOf(frequencies.firstOrNull())
}

/** The product the subscription is for: its name and its key features. */
data class CartSubscriptionDetailsUIModel(val productName: String, val keyFeatures: List<String>)

/** The subscription sheet's state: opens expanded and rests expanded or hidden. */
@Composable
fun CartSubscriptionSheetState(): SheetState = rememberSheetState()

/** The subscription's intervals to pick from, and its discount. */
@Composable
fun CartSubscriptionBottomSheetComposable(uiModel: CartSubscriptionUIModel) {
    /**
     * Spans the full width with medium horizontal spacing, as the details column below does.
     */
    Column(Modifier.fillMaxWidth().padding(horizontal = BPSize.spacingMd)) {
        // The discount percent fills the resource's format argument.
        Text(stringResource(R.string.subscriptions_discount, uiModel.discountPercent), style = BPFont.bodyBold, color = BPColor.Labels.primary)
        // Draws one selectable row per interval, in list order. A repeated value would show two
        // rows selected together.
        uiModel.frequencies.forEach { days ->
            Row(Modifier.fillMaxWidth().selectable(uiModel.selectedFrequency == days) { uiModel.selectedFrequency = days },
                verticalAlignment = Alignment.CenterVertically) {
                // onClick is null, so the radio takes no tap of its own and the row's selectable
                // handles it. For example, tapping the 60 row sets 60 and the 30 radio turns off.
                RadioButton(selected = uiModel.selectedFrequency == days, onClick = null)
                // The interval in days fills the resource's format argument.
                Text(stringResource(R.string.subscriptions_every_days, days), style = BPFont.body, color = BPColor.Labels.primary)
            }
        }
    }
}

/** The product's details under the subscription, with the links to its key features and specifications. */
@Composable
fun CartSubscriptionBottomSheetDetails(
    details: CartSubscriptionDetailsUIModel,
    productImageUrl: String?,
    onShowKeyFeatures: (() -> Unit)?,
    onShowSpecifications: (() -> Unit)?,
) {
    // Uses the same full width and horizontal spacing as the picker.
    Column(Modifier.fillMaxWidth().padding(horizontal = BPSize.spacingMd)) {
        // No image is drawn when the URL is null.
        productImageUrl?.let { Coil3ComposableView(imageUrl = it) }
        Text(details.productName, style = BPFont.bodyBold, color = BPColor.Labels.primary)
        // Each key feature gets its own line with a bullet prefix; an empty list draws none.
        details.keyFeatures.forEach { Text("• $it", style = BPFont.body, color = BPColor.Labels.primary) }
        // The key features link is shown only when its callback is non-null.
        onShowKeyFeatures?.let {
            Text(stringResource(R.string.pdp_key_features), style = BPFont.body, color = BPColor.Labels.link, modifier = Modifier.clickable(onClick = it))
        }
        // The specifications link likewise appears only when onShowSpecifications is given.
        onShowSpecifications?.let {
            Text(stringResource(R.string.pdp_specifications_title), style = BPFont.body, color = BPColor.Labels.link, modifier = Modifier.clickable(onClick = it))
        }
    }
}
