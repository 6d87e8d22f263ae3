/*
 * Builds the Compose UI for a screen and a bottom sheet that show a product's details, a list of
 * additional services to pick from, a subtotal and buttons to keep shopping or add to cart. The
 * caller passes in the UI models and callbacks. The composables only render those values and
 * report taps back through the callbacks, so the caller owns all selection and loading state.
 * There are two entry paths. PostAtcComposable is a full scaffold. PreImaginePostAtcComposable
 * leads through PostAtcBottomSheetComposable to HeaderTextWithDescription, where each service
 * model's showDivider flag picks between two layout variants. Every add-to-cart button checks its
 * enabled flag before calling onShowAlert. LearnMoreComposable keeps only a selected tab in local
 * state.
 */
package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zenmetix.android.aux_select.R
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.ProgressIndicator
import com.zenmetix.android.core.ktx.appendWithTag
import com.zenmetix.android.core.utils.AdditionalServicesTypes
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.BPButtonBlock
import com.zenmetix.blueprint.compose.component.button.ButtonBlockContentUIModel
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.productCard.BPProductCardBuilder
import com.zenmetix.blueprint.compose.component.productCard.ProductCardColumn
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUIElement
import com.zenmetix.blueprint.compose.component.productCard.ProductColumnData
import com.zenmetix.blueprint.compose.component.productCard.price.PriceType
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.LeftContent
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import kotlinx.coroutines.launch

/**
 * Full-screen variant: the Scaffold places the subtotal and buttons in its bottom bar and stacks
 * the product card, the services card and the learn-more link in its content. The enabled
 * parameter only gates the add-to-cart callback. The services card takes its own enabled and
 * showDivider values from additionalServiceItemUIModel.
 */
@Composable
fun PostAtcComposable(
    subTotal: String,
    onKeepShopping: () -> Unit,
    continueToCartDataUIModel: AdditionalServiceItemUIModel,
    productInfo: ProductDetailUIModel,
    listItem: List<ProductDetailAdditionalServiceUIModel>,
    additionalServiceItemUIModel: AdditionalServiceItemUIModel,
    enabled: Boolean,
    onNoneSelected: (ProductDetailAdditionalServiceUIModel?) -> Unit = {},
    onLearnMore: () -> Unit,
    onShowAlert: () -> Unit
) {
    Scaffold(
        bottomBar = {
            Column {
                SubtotalAndButtons(
                    subTotal = subTotal,
                    onKeepShopping = onKeepShopping,
                    model = continueToCartDataUIModel,
                    enabled = enabled,
                    onShowAlert = onShowAlert
                )
            }
        }, content = {
            Column {
                ProductAndFulfillmentDetails(productDetails = productInfo)
                // The list gets additionalServiceItemUIModel.isEnabled, not this function's
                // enabled flag, so the services can be interactive while add to cart is blocked,
                // or the other way round.
                AdditionalServicesCardView(
                    listItem,
                    additionalServiceItemUIModel.isEnabled,
                    additionalServiceItemUIModel.showDivider,
                    onNoneSelected
                )
                // The underlined learn-more link sits under the services card and calls
                // onLearnMore when any part of the text is tapped.
                AnnotatedClickableText(onClick = onLearnMore)
            }
        }
    )
}

/**
 * Wraps BottomAppBarComposable in a white Material BottomAppBar with elevation BPSize.d,
 * forwarding onClick and subTotal unchanged.
 */
@Composable
fun PostATCBottomBar(
    onClick: () -> Unit,
    subTotal: String
) {
    BottomAppBar(
        backgroundColor = Color.White,
        elevation = BPSize.d.dp,

        ) {
        BottomAppBarComposable(onClick , subTotal)

    }
}

@Composable
fun BottomAppBarComposable(
    onClick:()->Unit,
    subTotal: String
) {

    // Fills the bar's full height so that CenterVertically centres the text column and the button
    // inside the bar.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) on both this column and the button splits the row into two equal halves,
        // whatever the length of the text.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = BPSize.m.dp)) {
            // The explicit fontSize is passed alongside style = BPFont.l and, as a Text parameter,
            // takes precedence over the style's size.
            Text(
                text = stringResource(id = R.string.nonCoverageOptions),
                color = BPColor.Labels.c,
                fontSize = BPFont.l.fontSize,
                fontFamily = FontFamily.SansSerif,
                style = BPFont.l
            )
            Text(text = subTotal, style = BPFont.i, color = BPColor.Labels.b)
        }
        // The lambda wraps onClick, so the caller's function runs on each tap. The container
        // colour comes from BPColor.Constant.d rather than the Material default.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = BPSize.m.dp),
           shape = RoundedCornerShape(BPSize.J.dp),
            colors = ButtonDefaults.buttonColors(containerColor = BPColor.Constant.d),
        )
        {
            Text(stringResource(id = R.string.nonCoverageOptions))
        }


    }

}
/**
 * Bottom bar for the sheet: the first row holds the label and the subtotal, spread to opposite
 * edges, and the second row holds a single full-width add-to-cart button. The button is never
 * shown as disabled. When enabled is false its tap is simply dropped.
 */
@Composable
fun BottomAppBarComposableV2(
    continueToCartDataUIModel:AdditionalServiceItemUIModel,
    subTotal: String,
    enabled:Boolean = true,
    onKeepShopping:()->Unit,
    onShowAlert:()->Unit

) {
    Column(modifier = Modifier.padding(horizontal = BPSize.m.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.k.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top

        ) {
            Text(
                text = stringResource(id = R.string.nonCoverageOptions),
                color = BPColor.Labels.c,
                fontSize = BPFont.l.fontSize,
                fontFamily = FontFamily.SansSerif,
                style = BPFont.l
            )
            Text(text = subTotal, style = BPFont.i, color = BPColor.Labels.b)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.k.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) together with fillMaxWidth lets the only button in the row take all the
            // width left after the start padding.
            BPButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = BPSize.e.dp),
                onClick = {
                    if (enabled) {
                        // Only reached when enabled is true, so an unchecked or blocked state
                        // leaves a visible button that does nothing when tapped.
                        onShowAlert()
                    }
                },
                model = ButtonContentUiModel(title = stringResource(id = R.string.addToCartString))
            )

        }
    }
}

/**
 * Renders the learn-more string as underlined text with a clickable modifier, so the whole text
 * area, including its padding, triggers onClick.
 */
@Composable
fun AnnotatedClickableText(
    onClick: () -> Unit
) {
    // The string resource is read inside the builder, which is fine because buildAnnotatedString
    // runs inline during composition.
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            // appendWithTag is a core extension. The text is added with an empty tag value inside
            // the underline span, so the underline covers exactly this string.
            appendWithTag(stringResource(id = R.string.additionalServicesLearnMore), "")
        }
    }
    // BasicText has no colour or size parameters, so colour and size are merged into a copy of
    // BPFont.j instead.
    BasicText(
        text = text,
        style = BPFont.j.copy(color = BPColor.Labels.c , fontSize = AppTheme.typography.body),
        modifier = Modifier
            .clickable {
                // clickable comes before padding in the chain, so the padded area also responds to
                // taps.
                onClick()
            }
            .padding(start = BPSize.p.dp, top = BPSize.n.dp, bottom = BPSize.n.dp)
    )
}

/**
 * Shows a divider followed by the additionalServicesBottomSheetTitle string. It is used together
 * with BottomSheetTitle when the service model's showDivider is false.
 */
@Composable
fun BottomSheetDescription() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Divider(
            modifier = Modifier.padding(vertical = BPSize.t.dp), thickness =
            BPSize.d.dp,
            color = BPColor.Separators.c,

        )
        Text(
            text = stringResource(id = R.string.additionalServicesBottomSheetTitle),
            color = BPColor.Labels.c,
            fontSize = BPFont.l.fontSize,
            fontFamily = FontFamily.SansSerif,
            style = BPFont.l,
        )

    }
}

/**
 * One centred row: an alert icon with no content description, so accessibility services skip it,
 * next to the additionalServicesBottomSheetDescription string in the accent colour.
 */
@Composable
fun BottomSheetTitle() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The width and height are both BPSize.q. The end padding is taken from inside that box,
        // which shrinks the drawn icon instead of adding space after it.
        Image(
            painter = painterResource(id = R.drawable.ic_alert_circle),
            contentDescription = null,
            modifier = Modifier
                .width(BPSize.q.dp)
                .height(BPSize.q.dp)
                .padding(end = BPSize.e.dp)
        )
        Text(
            text = stringResource(id = R.string.additionalServicesBottomSheetDescription),
            color = BPColor.Accents.h,
            fontSize = BPFont.j.fontSize,
            letterSpacing = BPFont.l.letterSpacing,
            style = BPFont.k,
            modifier = Modifier
                .padding(start = BPSize.e.dp)
        )

    }
}

/**
 * Layout used when showDivider is true. It stacks a divider, then a left-aligned info icon with
 * the description string, then the title string. An animated spacer at the bottom appears only
 * while visible is true.
 */
@Composable
fun BottomSheetTitleV2(
    visible: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth(), ) {
        Divider(
            modifier = Modifier, thickness =
            BPSize.d.dp,
            color = BPColor.Separators.c,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BPSize.p.dp, bottom = BPSize.g.dp),
            horizontalArrangement = Arrangement.Absolute.Left,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unlike BottomSheetTitle, the icon here has a content description taken from
            // R.string.noValue.
            Image(
                painter = painterResource(id = R.drawable.cell_information),
                contentDescription = stringResource(id = R.string.noValue),
                modifier = Modifier
                    .width(BPSize.q.dp)
                    .height(BPSize.q.dp)
                    .padding(end = BPSize.e.dp)
            )
            Text(
                text = stringResource(id = R.string.additionalServicesBottomSheetDescription),
                color = BPColor.Accents.h,
                fontSize = BPFont.j.fontSize,
                letterSpacing = BPFont.l.letterSpacing,
                style = BPFont.k,
                modifier = Modifier
                    .padding(start = BPSize.e.dp)
            )

        }
        Text(
            text = stringResource(id = R.string.additionalServicesBottomSheetTitle),
            color = BPColor.Labels.c,
            fontSize = BPFont.l.fontSize,
            fontFamily = FontFamily.SansSerif,
            style = BPFont.l,
        )
        // Animating a spacer instead of toggling it makes the header grow or shrink smoothly by
        // BPSize.p when visible changes.
        AnimatedVisibility(
            visible = visible) {
            Spacer(modifier = Modifier.height(BPSize.p.dp))
        }
    }
}

/**
 * Segmented tab row over the LearnMore entries, followed by the blurb for the selected entry. The
 * selection is a plain Int holding an entry's place, not the entry itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LearnMoreComposable () {
    // Kept with remember and not rememberSaveable, so the selection returns to INSTALLATION
    // whenever this composable leaves composition or the activity is recreated.
    val selected = remember {
        mutableIntStateOf(LearnMore.INSTALLATION.place)
    }

    Column(
        modifier = Modifier
            .padding(BPSize.g.dp)
            .fillMaxSize()
            .background(color = BPColor.Backgrounds.c, shape = RectangleShape))
    {
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier
                .background(color = BPColor.Backgrounds.c, shape = RectangleShape)
                .fillMaxWidth()
                .padding(horizontal = BPSize.p.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // LearnMore.values() builds a new array on each call, here and again for count. place
            // doubles as the segment index, so itemShape rounds the outer corners of the entries
            // whose place is 0 and count minus 1.
            LearnMore.values().forEach { learnMore ->
                SegmentedButton(
                    selected = selected.intValue == learnMore.place,
                    onClick = {
                        selected.intValue = learnMore.place
                    },
                    shape = SegmentedButtonDefaults.itemShape(
                        index = learnMore.place,
                        count = LearnMore.values().size
                    )
                ) {
                    // The label is the enum constant's name as declared, not a localised string.
                    Text(text = learnMore.name)
                }
            }
        }
        val text = selected.intValue
        LearnMoreBlurb(text)

    }
}

/**
 * Finds the LearnMore entry whose place equals the argument and shows its blurb string resource in
 * a scrollable table row. first throws NoSuchElementException if no entry has that place, so
 * callers must pass a place taken from an entry.
 */
@Composable
fun LearnMoreBlurb(place: Int) {
    val matchingItem = LearnMore.values().first { it.place == place }
    val text = matchingItem.blurb

    // verticalScroll lets a long blurb scroll inside the fillMaxSize area. rememberScrollState
    // keeps the offset while this composable stays in composition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BPColor.Backgrounds.c, shape = RectangleShape)
            .verticalScroll(rememberScrollState())
            .padding(start = BPSize.m.dp, top = BPSize.t.dp, end = 0.dp, bottom = 0.dp),
    ) {
        BPTableRowView(label = BPTableRowLabel({
                Text(text = stringResource(id = text))
            }),
            params = BPTableRowParams(
                containerColor = BPColor.Backgrounds.c,
            )
        )
    }
}

/**
 * Body of the bottom sheet. The header variant depends on primaryItem.showDivider, the service
 * list sits under an optional loading overlay, and the bottom bar is drawn here only when
 * showDivider is true. PostAtcBottomSheetComposable draws the bar in its Scaffold in the opposite
 * case, so exactly one copy appears. secondaryItem, description and checked feed only that bar.
 */
@Composable
fun HeaderTextWithDescription(
    serviceList: List<ProductDetailAdditionalServiceUIModel>,
    primaryItem: AdditionalServiceItemUIModel,
    secondaryItem: AdditionalServiceItemUIModel,
    description: String ,
    checked: Boolean,
    onSelect: (ProductDetailAdditionalServiceUIModel?) -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(modifier = Modifier
        .padding( vertical = BPSize.p.dp)
        .wrapContentHeight()) {
        // weight(.8f) inside the outer Column gives the header and list a share of the height that
        // is left, so the inline bottom bar below keeps room.
        Column(
            modifier = Modifier
                .weight(.8f),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = BPSize.p.dp)
            ) {
                // true: divider-style header (BottomSheetTitleV2), with its trailing spacer driven
                // by primaryItem.isVisible. false: the older title plus description pair.
                if (primaryItem.showDivider) {
                    BottomSheetTitleV2(visible = primaryItem.isVisible)
                } else {
                    BottomSheetTitle()
                    BottomSheetDescription()
                }
            }
            // The Box stacks the loading overlay on top of the list, so both fill the same area.
            Box(modifier = Modifier.fillMaxSize()) {
                AdditionalServicesListItems(
                    serviceList, primaryItem.isEnabled,
                    primaryItem.showDivider,
                    onSelect
                )
                // While isLoading is true, a full-size column with a centred spinner covers the
                // list. When it turns false the overlay leaves composition and taps reach the list
                // again.
                if(primaryItem.isLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            // Swallows taps so the list underneath cannot be used while loading
                            .pointerInput(Unit) {
                                detectTapGestures { }
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        ProgressIndicator(true, Modifier)
                    }
                }
            }
        }
        // The same flag that chose the header also decides whether the bar is drawn inside the
        // content. Here its background is BPColor.Constant.e with a divider above it.
        if (primaryItem.showDivider) {
            Column (
                modifier = Modifier
                    .background(color = BPColor.Constant.e, RectangleShape)
            ) {
                Divider(
                    modifier = Modifier, thickness =
                    BPSize.d.dp,
                    color = BPColor.Backgrounds.c,
                )
                // The last two arguments are positional: onPrimaryClick binds to onKeepShopping
                // and onSecondaryClick to onShowAlert, which is what PostAtcBottomSheetComposable
                // passes as keep-shopping and show-alert.
                BottomAppBarComposableV2(
                    continueToCartDataUIModel = secondaryItem,
                    subTotal = description,
                    enabled = checked,
                    onPrimaryClick,
                    onSecondaryClick
                )
            }
        }
    }

}

/**
 * Bottom bar of the full-screen variant: a button block with a formatted subtotal line, an
 * outlined keep-shopping button and a filled add-to-cart button.
 */
@Composable
fun SubtotalAndButtons(
    subTotal: String,
    onKeepShopping: () -> Unit,
    model: AdditionalServiceItemUIModel,
    enabled: Boolean,
    onShowAlert: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The subtotal is inserted into R.string.subTotal as a format argument, and the whole
        // result is styled with BPFont.i through a span over the full text.
        val subTotalText = AnnotatedString(
            stringResource(id = R.string.subTotal, subTotal),
            BPFont.i.toSpanStyle()
        )
        // The outlined keep-shopping button always calls onKeepShopping. Only the filled
        // add-to-cart button checks enabled.
        BPButtonBlock(
            secondaryButtonData = ButtonBlockContentUIModel(primaryButtonData = ButtonContentUiModel(
                title = stringResource(id = R.string.keepShopping)),
                type = ButtonType.OUTLINED,
                onClick = onKeepShopping,
            ),
            primaryButtonData = ButtonBlockContentUIModel(
                primaryButtonData = ButtonContentUiModel(title = stringResource(id = R.string.addToCartString)),
                type = ButtonType.FILLED,
                onClick = {
                    if (enabled) {
                        // Skipped when enabled is false, so the add-to-cart tap has no effect
                        // until the caller enables it.
                        onShowAlert()
                    }
                }
            ),
            text = subTotalText
        )
    }
}

/**
 * Product card with two columns, the image at 0.2 and the details at 0.8 of the width. The second
 * argument is passed as null, and the click handler is empty, so tapping the card does nothing.
 */
@Composable
fun ProductAndFulfillmentDetails(
    productDetails: ProductDetailUIModel,
) {
    BPProductCardBuilder(
        data = listOf(
            ProductColumnData({
                ProductDetailsImage(
                    productDetails = productDetails
                )
            }, 0.2f),
            ProductColumnData({
                ProductAndFulfillmentDetailsRightColumn(
                    productDetails = productDetails
                )
            }, 0.8f)
        ),
        null,
        onClick ={

        }
    )

}

/**
 * Right-hand column of the product card: the price, then optional year and manufacturer, name and
 * fulfilment rows. Each optional row is drawn only when its field is non-null.
 */
@Composable
fun ProductAndFulfillmentDetailsRightColumn(productDetails: ProductDetailUIModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BPColor.Backgrounds.b, RectangleShape)
        ) {
        Column(
            modifier = Modifier
                .weight(0.8f)
        ) {
            Column (
                modifier = Modifier
                    .padding(start = BPSize.p.dp)
            ) {
                // A null price or priceLabel becomes an empty string, so the price element is
                // always built, possibly with blank text. The last argument is null.
                val priceData = ProductCardUIElement.Price(
                    PriceType.DEFAULT,
                    productDetails.price ?: "",
                    productDetails.priceLabel ?: "",
                    null
                )

                ProductCardColumn(
                    dataList = listOf(priceData),
                    rowHorizontalAlignment = Alignment.CenterHorizontally,
                )

                // The value is copied into a local so the null check smart-casts it for the string
                // template below.
                val yearText = productDetails.yearAndManufacturer
                if (yearText != null) {
                    val manufacturerText = stringResource(id = R.string.yearManufacturerText)
                    // Joined with one space, for example manufacturerText "Made by" and yearText
                    // "X" give "Made by X".
                    val text = "$manufacturerText $yearText"
                    Text(
                        text = text,
                        color = BPColor.Labels.g,
                        style = BPFont.i,
                        modifier = Modifier.padding(top = BPSize.k.dp)
                    )
                }

                val name = productDetails.productName
                if (name != null) {
                    // The name is capped at two lines and cut off with an ellipsis, so long names
                    // cannot push the fulfilment row down further.
                    Text(
                        text = name,
                        color = BPColor.Labels.b,
                        style = BPFont.j,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.padding(top = BPSize.k.dp)
                    )
                }

                val secondaryColumn = productDetails.fulfillmentTitle
                if (secondaryColumn != null) {
                    val model = productDetails.fulfillmentTitleSuffix
                    // The suffix is appended with no separator, so it must carry its own leading
                    // space; "Ships" plus " today" gives "Ships today".
                    val text = if (model != null) secondaryColumn + model else secondaryColumn
                    BPTableRowView(
                        params = BPTableRowParams(
                            hasHorizontalPadding = true
                        ),
                        label = BPTableRowLabel(
                            text,
                            productDetails.fulfillmentSubtitle,
                            titleStyle = BPFont.l,
                            titleColor = BPColor.Labels.b,
                            subtitleStyle = BPFont.k,
                            subtitleColor = BPColor.Labels.b
                        ),
                        leftContent = LeftContent({
                            // The left content shows only fulfillmentTitle, without the suffix.
                            // orEmpty covers a null read, since the property is read again here
                            // instead of through the checked local.
                            Text(text = productDetails.fulfillmentTitle.orEmpty(), style = BPFont.i)
                        })
                    )
                }
            }
        }
    }
}

/**
 * Renders each service row either bare (showDivider true) or inside a rounded Card (false). A null
 * services list draws an empty column with its bottom padding.
 */
@Composable
fun AdditionalServicesCardView(
    services: List<ProductDetailAdditionalServiceUIModel>?,
    enabled: Boolean,
    showDivider: Boolean,
    onNoneSelected: (ProductDetailAdditionalServiceUIModel?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(bottom = BPSize.J.dp)
    ) {
        // Only this branch forwards enabled and onNoneSelected to the rows.
        if (showDivider) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = BPSize.p.dp)) {
                services?.forEach {
                    ProductDetailAdditionalServiceComposableView(
                        data = it,
                        isDividerGone = true,
                        enabled = enabled,
                        onClick = onNoneSelected)
                }
            }
        } else {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = BPSize.p.dp),
                shape = RoundedCornerShape(BPSize.m.dp)
            ) {
                // The card rows are always enabled and their clicks go to an empty lambda, so in
                // this variant selections never reach onNoneSelected.
                services?.forEach {
                    ProductDetailAdditionalServiceComposableView(
                        data = it,
                        isDividerGone = false,
                        enabled = true,
                        onClick = {})
                }
            }
        }
    }
}

/**
 * Lazy list of service rows for the bottom sheet. Every row receives the same enabled and
 * showDivider values and reports taps through onNoneSelected.
 */
@Composable
fun AdditionalServicesListItems(
    itemList: List<ProductDetailAdditionalServiceUIModel>,
    enabled: Boolean,
    showDivider: Boolean,
    onNoneSelected: (ProductDetailAdditionalServiceUIModel?) -> Unit
) {
    Column {
        // The nested-scroll interop connection lets this list share scroll events with a
        // View-based scrolling parent. weight(1f) gives it the height the wrapping Column has
        // left, and the rows are spaced BPSize.p apart.
        LazyColumn(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(top = BPSize.t.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(BPSize.p.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second argument is passed as null for every row.
            items(items = itemList) {item ->
                ProductDetailAdditionalServiceItemView(
                    item,
                    null,
                    showDivider = showDivider,
                    onClick = onNoneSelected,
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Compact header: an info icon of size BPSize.y beside the description string, padded at the start
 * and bottom, with no divider or title text.
 */
@Composable
fun BottomSheetTitleV3() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = BPSize.p.dp, bottom = BPSize.p.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.cell_information),
                contentDescription = stringResource(id = R.string.noValue),
                modifier = Modifier
                    .size(BPSize.y.dp)
                    .padding(end = BPSize.e.dp)
            )
            Text(
                text = stringResource(id = R.string.additionalServicesBottomSheetDescription),
                color = BPColor.Labels.b,
                style = BPFont.i,
                modifier = Modifier
                    .padding(start = BPSize.k.dp)
            )
        }
    }
}

/**
 * Fills the available space and forwards every argument unchanged to PostAtcBottomSheetComposable.
 * The arguments are positional, so their order must match that function's parameter list.
 */
@Composable
fun PreImaginePostAtcComposable(
    listItem: List<ProductDetailAdditionalServiceUIModel>,
    additionalServiceItemUIModel: AdditionalServiceItemUIModel,
    snackbarHostState: SnackbarHostState,
    continueToCartDataUIModel: AdditionalServiceItemUIModel,
    subTotal: String,
    enabled: Boolean,
    onNoneSelected: (ProductDetailAdditionalServiceUIModel?) -> Unit,
    onKeepShopping: () -> Unit,
    onShowAlert: () -> Unit

)
{
    Column(modifier = Modifier.fillMaxSize()
    ) {
        PostAtcBottomSheetComposable(
            listItem,
            additionalServiceItemUIModel,
            snackbarHostState,
            continueToCartDataUIModel,
            subTotal,
            enabled,

        onNoneSelected,
        onKeepShopping,
        onShowAlert
        )
    }
}

/**
 * Bottom-sheet scaffold with rounded top corners. When showDivider is false it draws the bar in
 * the Scaffold's bottomBar. Otherwise HeaderTextWithDescription draws it inline. Snackbars go to
 * the caller's SnackbarHostState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PostAtcBottomSheetComposable(
    listItem: List<ProductDetailAdditionalServiceUIModel>,
    additionalServiceItemUIModel: AdditionalServiceItemUIModel,
    snackbarHostState: SnackbarHostState,
    continueToCartDataUIModel: AdditionalServiceItemUIModel,
    subTotal: String,
    enabled:Boolean,
    onNoneSelected: (ProductDetailAdditionalServiceUIModel?) -> Unit,
    onKeepShopping: () -> Unit,
    onShowAlert: () -> Unit
) {
    // Only the top-start and top-end corners are rounded, by BPSize.l. The clip on the Scaffold
    // cuts the background to that sheet shape.
    val shape = RoundedCornerShape(BPSize.l.dp,BPSize.l.dp,0.dp, 0.dp)
    // The drawer state starts Open and is remembered, then handed to the scaffold state below.
    val drawerState = rememberDrawerState(DrawerValue.Open)
    val drawerScaffoldState = rememberScaffoldState(drawerState = drawerState)


    // The content lambda passes the bottom-sheet model as primaryItem and the continue-to-cart
    // model as secondaryItem, with subTotal as description and enabled as checked.
    Scaffold(
        modifier = Modifier.clip(shape),
        scaffoldState = drawerScaffoldState,
        bottomBar = {
            if (!additionalServiceItemUIModel.showDivider) {
                BottomAppBarComposableV2(
                    continueToCartDataUIModel = continueToCartDataUIModel,
                    subTotal = subTotal,
                    enabled = enabled,
                    onKeepShopping = onKeepShopping,
                    onShowAlert = onShowAlert
                )
            }
        }, content = {
            HeaderTextWithDescription(
                listItem,
                additionalServiceItemUIModel,
                continueToCartDataUIModel,
                subTotal,
                enabled,
                onNoneSelected,
                onKeepShopping,
                onShowAlert
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        backgroundColor = BPColor.Backgrounds.c,

        )

}

/**
 * Scrollable list of service rows with a learn-more link on top. One enabled flag both fades the
 * rows to half opacity and shows a centred progress indicator over them. When showTitle is true,
 * each row asks to be scrolled into view once.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AdditionalServices(
    list: List<ProductDetailAdditionalServiceUIModel>,
    enabled: Boolean,
    showDivider: Boolean,
    showTitle: Boolean,
    onSelect: (ProductDetailAdditionalServiceUIModel?) -> Unit,
    onAction: () -> Unit
) {
    // A single requester is remembered and attached to every row's column below. bringIntoView
    // then acts on whichever of those nodes the requester targets.
    val bringIntoViewRequester = remember {
        BringIntoViewRequester()
    }
    val coroutineScope = rememberCoroutineScope()
    // verticalScroll is placed on the Box, so the whole column, including the learn-more link,
    // scrolls as one. The progress indicator is aligned inside the same scrolling Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = BPSize.g.dp, bottom = BPSize.g.dp)
            .background(color = BPColor.Backgrounds.c, shape = RectangleShape)
            .verticalScroll(rememberScrollState())

    ) {
        Column {
            AnnotatedClickableText(onClick = onAction)

            list.forEach { model ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = BPSize.p.dp)
                        .alpha(alpha = if (enabled) 0.5f else 1f)
                ) {
                    Column(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester = bringIntoViewRequester)) {
                        if (showTitle){
                            // Keyed on Unit, so each row triggers this only once when it enters
                            // composition with showTitle true, not on each recomposition.
                            LaunchedEffect(Unit){
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        }
                        // The extra spacer appears only above rows whose serviceType is EPP, and
                        // only while showTitle is true. It animates in and out as that changes.
                        val isShowAlert = showTitle && model.serviceType == AdditionalServicesTypes.EPP
                        AnimatedVisibility(visible = isShowAlert) {
                            Spacer(modifier = Modifier.height(BPSize.p.dp))
                        }
                        ProductDetailAdditionalServiceItemView(model, showDivider = showDivider,
                            onClick = onSelect, enabled = enabled)

                    }

                }
            }
        }
        // Shown while enabled is true and centred over the rows. Alignment is passed through
        // AnimatedVisibility's modifier because it is a direct child of the Box.
        AnimatedVisibility(
            visible = enabled,
            modifier = Modifier.align(Alignment.Center)
        ) {
            ProgressIndicator(true, Modifier)
        }
    }

}
