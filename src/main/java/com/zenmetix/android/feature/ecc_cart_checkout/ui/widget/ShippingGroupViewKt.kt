@file:JvmName("ShippingGroupViewKt")

package com.zenmetix.android.feature.ecc_cart_checkout.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.ecc_cart_checkout.ui.model.CheckoutItemsView
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * This composable lays out the title, an optional delivery method, an optional date line and the
 * item list in a single column.
 */
@Composable
fun ShippingGroupCheckoutView(model: ShippingGroupUIModel) {

    Column(
        modifier = Modifier
            .background(color = BPColor.Backgrounds.primary)
            .fillMaxSize(1f)
            .padding(BPSize.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = model.title,
            color = BPColor.Labels.primary,
            style = BPFont.heading
        )
        // The delivery method line is left out entirely when it is null, instead of showing as
        // empty text.
        model.shippingMethod?.let {
            Text(
                modifier = Modifier,
                text = it,
                color = BPColor.Labels.primary
            )
        }
        // The date uses the highlight colour, which sets it apart from the primary labels.
        model.getItBy?.let {
            Text(
                modifier = Modifier,
                text = it,
                color = BPColor.Labels.highlight
            )
        }
        // The item list is passed false as its third argument.
        CheckoutItemsView(model.items, model.productDataForOrderItemId, false)

    }
}
