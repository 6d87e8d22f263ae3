package com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.presentation.uimodel.GigNextDayDeliveryUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun DrawNextDayDeliveryView(gigNextDayDeliveryUIModel: GigNextDayDeliveryUIModel) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(BPSize.padding)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    gigNextDayDeliveryUIModel.updateFulfillmentFlow?.invoke(
                        gigNextDayDeliveryUIModel.fulfillment,
                        gigNextDayDeliveryUIModel.cartItemIds
                    )
                }
            )
    ) {
        gigNextDayDeliveryUIModel.apply {
            Text(
                text = title,
                color = BPColor.Accents.primary,
                fontSize = BPFont.body.regular.fontSize
            )
        }
    }
}
