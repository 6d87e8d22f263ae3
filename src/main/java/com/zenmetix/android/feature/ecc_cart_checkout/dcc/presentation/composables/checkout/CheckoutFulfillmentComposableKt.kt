package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout

import com.zenmetix.android.feature.ecc_cart_checkout.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.core.coil.Coil3ComposableV2
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutAdditionalServiceUiModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.CheckoutPickupFulfillmentUIModel
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ItemImage
import com.zenmetix.android.feature.ecc_cart_checkout.util.FulfillmentMethodsType
import com.zenmetix.blueprint.compose.component.switch_.BpSwitch
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun CheckoutPickupFulfilmentComposable(
    uiModel: CheckoutPickupFulfillmentUIModel,
    additionalServices :  List<CheckoutAdditionalServiceUiModel>
) {
        Column(
            modifier = Modifier.padding(BPSize.p),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PickupAddressHeader(uiModel,additionalServices)
        }
}

@Composable
fun PickupAddressHeader(
    uiModel: CheckoutPickupFulfillmentUIModel,
    additionalServices :  List<CheckoutAdditionalServiceUiModel>
) {
    // run keeps the header building in one expression. stringResource is called during
    // composition, so this must stay inside the composable body.
    val headerLabel = run {
        val baseLabel = stringResource(uiModel.fulfillmentHeaderValue)
        val number = uiModel.pickupNumber

        // The pickup number is appended straight onto the header text with no separator, so any
        // spacing must already be in the string resource or the number. A null number leaves the
        // header unchanged.
        number?.let { baseLabel + it } ?: baseLabel
    }
    val addressLabelComposable = BPTableRowLabel(
        primaryText = uiModel.storeName ?: "",
        secondaryText = uiModel.storeAddress,
        subtext = headerLabel,
        subtextFont = BPFont.g,
        subtextColor = BPColor.Labels.b,
        primaryTextStyle = BPFont.i,
        secondaryTextStyle = BPFont.j,
        primaryTextColor = BPColor.Labels.f
    )
    BPTableRowView(
        label = addressLabelComposable,
        params = BPTableRowParams(position = BPTableRowPosition.TOP)
    )

    val readyWithinLabelComposable = BPTableRowLabel(
        primaryText = "Ready Within 3 hours",
        subtext = null,
        primaryTextStyle = BPFont.i,
    )

    val mediaContent = LeftContent(
        content = {
            ItemImages(uiModel.itemImages,uiModel.fulfillmentStatus,additionalServices)
        }
    )

    val showCurbToggle = uiModel.showCurbToggle

    // This row closes the group when there is no curbside row. When the curbside toggle shows, it
    // becomes a middle row, so the curbside row below can take the bottom position.
    BPTableRowView(
        label = readyWithinLabelComposable,
        leftContent = mediaContent,
        params = BPTableRowParams(
            position = if (showCurbToggle) BPTableRowPosition.MIDDLE else BPTableRowPosition.BOTTOM,
            showDivider = true
        )
    )

    // Both the row position above and this block read the same showCurbToggle value, so the top,
    // middle and bottom positions stay consistent.
    if (showCurbToggle) {

        val label = stringResource(FulfillmentMethodsType.CURBSIDE_PICKUP.getDisplayTextId())
        val labelComposable = BPTableRowLabel(
            primaryText = stringResource(R.string.fulfillment_curbside_primaryText),
            subtext = label,
            subtextFont = BPFont.l,
            subtextColor = BPColor.Labels.b,
            primaryTextStyle = BPFont.l,
            primaryTextColor = BPColor.Labels.c
        )

        BPTableRowView(
            label = labelComposable,
            leftContent = LeftContent(
                content = { Image(painter = painterResource(id = R.drawable.ic_dcc_info), contentDescription = null, contentScale = ContentScale.FillBounds) }
            ),
            rightContent = RightContent(
                content = {
                    BpSwitch(
                        isChecked = uiModel.curbSwitchState,
                        onCheckChanged = {
                            // The new switch value is ignored; the model's event handles the toggle
                            uiModel.curbSwitchEvent?.invoke()
                        }
                    )
                }
            ),

            params = BPTableRowParams(
                position = BPTableRowPosition.BOTTOM,
                showDivider = true
            )
        )
    }
}

/**
 * A fixed-size circular badge with a border. Its text is not clipped or scaled, so long strings
 * may overflow the circle.
 */
@Composable
fun QuantityBadge(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(BPSize.r)
            .background(BPColor.Backgrounds.b, CircleShape)
            .border(width = BPSize.d, color = BPColor.Separators.c, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = BPColor.Labels.b,
            textAlign = TextAlign.Center,
            style = BPFont.l
        )
    }
}

@Composable
fun FulfillmentItemImage(image: ItemImage, model: CheckoutAdditionalServiceUiModel?) {
    Row(
        modifier = Modifier.padding(horizontal = BPSize.k, vertical = BPSize.p),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Coil3ComposableV2(
                modifier = Modifier.size(BPSize.R),
                imageUrl = image.imageUrl,
                contentDescription = image.description,
            )
            // The badge is placed after the image inside the Box, so it is drawn on top of the
            // image.
            QuantityBadge(text = image.itemQuantity, modifier = Modifier.align(Alignment.TopEnd))
        }
        // The spacer and the service icon are only added when a service sits at this image's
        // index. Without one, the row holds just the product image and its badge.
        model?.let {
            Spacer(modifier = Modifier.width(BPSize.p))
            Box(
               contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(
                        id = if (model.serviceType == "EPP") R.drawable.dcc_ic_shield else R.drawable.ic_truck_delivery
                    ),
                    contentDescription = model.serviceType,
                    modifier = Modifier
                        .size(BPSize.L)
                        .align(Alignment.Center)
                )
                // Shows the service quantity in the same circular badge used for item quantities.
                QuantityBadge(modifier = Modifier.align(Alignment.TopEnd), text = model.quantity.toString())
            }
        }
    }
}

@Composable
fun ItemImages(itemImages: List<ItemImage>, title: String?, additionalServices :  List<CheckoutAdditionalServiceUiModel>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Null and empty titles both skip the title box completely, so no padding is left behind.
        if (title != null && !title.isEmpty()) {
            Box(modifier = Modifier.padding(top = BPSize.k, end = BPSize.p, bottom = BPSize.k), contentAlignment = Alignment.Center) {
                Text(
                    text = title,
                    color = BPColor.Labels.b,
                    textAlign = TextAlign.Center,
                    style = BPFont.i
                )
            }
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth()
                .background(BPColor.Backgrounds.b, RectangleShape)
                .wrapContentHeight()
        ) {
            // Services are paired with images by list position: the image at index i shows the
            // service at index i, if any. Images past the end of additionalServices get null and
            // show no service icon; services past the end of itemImages are never shown.
            itemsIndexed(itemImages) { index, image ->
                FulfillmentItemImage(image, additionalServices.getOrNull(index))
            }
        }
    }
}
