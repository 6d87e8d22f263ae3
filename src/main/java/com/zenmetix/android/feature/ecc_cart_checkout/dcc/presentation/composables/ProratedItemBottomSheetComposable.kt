package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zenmetix.android.feature.ecc_cart_checkout.R
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ProratedItemInfo
import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ProratedItemsUIModel
import com.zenmetix.blueprint.compose.component.productCard.BPProductCard
import com.zenmetix.blueprint.compose.component.productCard.ProductCardColumn
import com.zenmetix.blueprint.compose.component.productCard.ProductCardElementSize
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUIElement
import com.zenmetix.blueprint.compose.component.productCard.ProductColumnData
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetStateAnchor
import com.zenmetix.blueprint.compose.component.sheet.SheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Builds one product row for the sheet from a single ProratedItemInfo. The same layout is used for
 * the first and the following items of an entry.
 */
@Composable
fun ProductCard(info: ProratedItemInfo) {
    val thumbnailUIElement = listOf(
        ProductCardUIElement.ThumbnailImage(
            uri = info.image,
            imageSize = ProductCardElementSize.MEDIUM
        )
    )

    val productDetailUIElement = listOf(
        ProductCardUIElement.Brand(
            brandName = info.productBrand,
            productName = info.productName,
        ),
        ProductCardUIElement.Price(
            PriceType.DEFAULT,
            info.proratedPrice,
            info.subTotal,
            ""
        ),
        ProductCardUIElement.EmployeeSavings(savingsText = stringResource(R.string.fullcart_free_bar_employee_discount)),
    )
    // Two columns: thumbnail on the left, product details on the right
    BPProductCard(
        listOf(
            ProductColumnData({
                // The thumbnail column is 128 wide and the details column is 218 wide, so the card
                // totals 346.
                ProductCardColumn(thumbnailUIElement, Alignment.Start)
            }, 128.0f),
            ProductColumnData({
                // Brand, price and savings text are centred within the details column, while the
                // thumbnail stays at the start edge.
                ProductCardColumn(productDetailUIElement, Alignment.CenterHorizontally)
            }, 218.0f)
        ), null,
        {}
    )
}

/**
 * Wraps the details sheet with a state that opens partially expanded. The caller passes dismissal
 * through onDismiss.
 */
@Composable
internal fun ProratedItemBottomSheetComposable(
    uiModel: ProratedItemsUIModel,
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    ProratedItemDetailsComposable(
        uiModel,
        sheetState = rememberSheetState(
            anchors = BottomSheetState.entries.map { BottomSheetStateAnchor(it) },
            // Only these states may be entered by the sheet
            interactionHandler = { sheetValue ->
                when (sheetValue) {
                    // Any other sheet value is refused, so the sheet can only rest hidden,
                    // partially expanded or fully expanded.
                    BottomSheetState.Hidden,
                    BottomSheetState.Expanded,
                    BottomSheetState.PartiallyExpanded -> true

                    else -> false
                }
            },
            initialValue = BottomSheetState.PartiallyExpanded,
        ), onDismiss = onDismiss, modifier
    )
}

/**
 * Taking sheetState as a parameter lets callers supply their own state instead of the remembered
 * one.
 */
@Composable
internal fun ProratedItemDetailsComposable(
    uiModel: ProratedItemsUIModel,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {

    BPBottomSheet(
        modifier = modifier,
        params = BPBottomSheetParams(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            isDismissible = true,
            showDragHandle = true,
        ),
        title = stringResource(id = R.string.prorated_item_bottom_sheet_title),
        content = {
            ProratedItemContentComposable(uiModel)
        }
    )
}

@Composable
fun ProratedItemContentComposable(model: ProratedItemsUIModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BPSize.defaultSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This warning is shown once, above the list, and does not scroll with the cards.
        Text(
            text = stringResource(R.string.proerated_item_warning_text),
            modifier = Modifier.padding(bottom = BPSize.defaultSpacing),
            style = BPFont.bodyTextStyle.copy(color = BPColor.Separators.primary, fontWeight = FontWeight.ExtraLight)
        )
        LazyColumn {
            // There is one card per entry in model.items. An empty list draws only the warning
            // text above.
            items(model.items) { card ->
                Card(
                    modifier = Modifier.background(
                        color = BPColor.Backgrounds.primary,
                        shape = RectangleShape
                    )
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each entry is a pair. The first item is always drawn first, then every
                        // item in the second list below it, all inside one card.
                        ProductCard(card.first)
                        card.second.forEach {
                            ProductCard(it)
                        }
                    }
                }
                // This spacing goes after every card, including the last one, so the list ends
                // with one extra gap.
                Spacer(Modifier.height(BPSize.defaultSpacing))
            }
        }
    }
}
