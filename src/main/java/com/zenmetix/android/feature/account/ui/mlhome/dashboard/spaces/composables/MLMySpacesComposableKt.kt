package com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import com.zenmetix.android.core.coil.Coil3
import com.zenmetix.android.feature.account.R
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.assets.DashboardUiEvent
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.model.MLMySpaceUiState
import com.zenmetix.android.feature.account.ui.mlhome.dashboard.spaces.model.MySpaceRowItemUiState
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.iconButton.BPIconButton
import com.zenmetix.blueprint.compose.component.menu.BPMenu
import com.zenmetix.blueprint.compose.component.menu.BPMenuItemModel
import com.zenmetix.blueprint.compose.component.menu.BPMenuModel
import com.zenmetix.blueprint.compose.component.progressindicator.BPCircularProgressIndicator
import com.zenmetix.blueprint.compose.component.scrollabletabrow.BPScrollableTabRow
import com.zenmetix.blueprint.compose.component.scrollabletabrow.TabUiModel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowParams
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowPosition
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.component.tablerow.RightContent
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
private fun GetAnnotatedString(text: String) {
    // Split at the first space only, so the first word is bolded and the remainder keeps its own
    // spaces. "Water heater tank" gives ["Water", "heater tank"]. An empty string gives [""].
    val splitText = text.split(" ", limit = 2)
    val annotatedStringWithBoldFirstWord = buildAnnotatedString {
        // String.split never returns an empty list, so this guard always passes. An empty or
        // space-free title is rendered entirely in bold.
        if (splitText.isNotEmpty()) {
            pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            append(splitText[0])
            pop()
        }
        // A single-word title has no second part, so no trailing space is appended.
        if (splitText.size > 1) {
            append(" ")
            append(splitText[1])
        }
    }
    Text(text = annotatedStringWithBoldFirstWord)
}

@Composable
fun GetStartedSnippet(onEvent: (DashboardUiEvent)-> Unit) {
    val verticalPadding = BPSize.large
    val horizontalPadding = BPSize.extraLarge
    val imageSize = BPSize.illustrationSize
    val startingPadding = BPSize.xxxLarge
    val containerHorizontalPadding = BPSize.medium
    val buttonHorizontalMargin = BPSize.xxLarge
    val buttonWidth = BPSize.buttonHeight
    val gsImageResId = R.drawable.account_pro_yellow_star_small
    val gsImageContentDescription = stringResource(R.string.account_spacesImage_content)
    val gsTitle = stringResource(R.string.account_spacesTitle_ML_review)
    val gsSubTitle = stringResource(R.string.account_spacesSubtitle_ML_review)
    val cornerRadius = BPSize.large

    // The card is clipped before the background is drawn, so the rectangular fill still shows
    // rounded corners. Horizontal padding is applied inside the background.
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(cornerRadius))
        .background(color = BPColor.Constant.surface, shape = RectangleShape)
        .padding(horizontal = horizontalPadding)

    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier
            .height(startingPadding))

        Image(
            painter = painterResource(id = gsImageResId),
            contentDescription = gsImageContentDescription,
            modifier = Modifier.size(imageSize)
        )

        Spacer(modifier = Modifier.height(horizontalPadding))

        Text(
            text = gsTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = containerHorizontalPadding),
            textAlign = TextAlign.Center,
            style = BPFont.title
        )

        Spacer(modifier = Modifier.height(BPSize.extraSmall))

        Text(
            text = gsSubTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = containerHorizontalPadding),
            color = BPColor.Labels.secondary,
            textAlign = TextAlign.Center,
            style = BPFont.body
        )

        Spacer(modifier = Modifier.height(containerHorizontalPadding))

        // The button's height comes from a size named buttonHeight, and its vertical padding is
        // taken from that height, not added to it.
        Button(
            onClick = { onEvent(DashboardUiEvent.NavigateToAddAppliance)},
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonWidth)
                .padding(
                    horizontal = buttonHorizontalMargin,
                    vertical = BPSize.small
                ),
            shape = RoundedCornerShape(BPBorder.Radius.small),
            colors = ButtonDefaults.buttonColors(
                containerColor = BPColor.Fills.tertiary,
                contentColor = BPColor.Accents.tertiary
            )
        ) {
            Text(
                text = gsTitle,
                textAlign = TextAlign.Center,
                color = BPColor.Accents.tertiary,
                style = BPFont.buttonLabel,
            )
        }

        Spacer(modifier = Modifier.height(verticalPadding))
    }

}

@Composable
fun LoadingSpacesComposable(onEvent: (DashboardUiEvent) -> Unit) {
    // Padding comes first here, so the clipped surface is inset from the card's outer edge, and
    // its height is fixed at loadingCardHeight.
    val cardModifier = Modifier
        .padding(horizontal = BPSize.extraLarge, vertical = BPSize.medium)
        .clip(RoundedCornerShape(BPSize.large))
        .fillMaxWidth()
        .background(color = BPColor.Constant.surface, shape = RectangleShape)
        .height(BPSize.loadingCardHeight)


    Column (modifier = cardModifier,
          horizontalAlignment = Alignment.CenterHorizontally){

        MySpacesHeader(onEvent = onEvent)
        // fillMaxSize takes the space left below the header, so the spinner is centred in the
        // remainder of the card rather than in the whole card.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BPCircularProgressIndicator(
                modifier = Modifier.size(BPSize.compactControlSize),
                color = BPColor.Labels.accent)

        }
    }
}

@Composable
fun MySpacesComposable(mlMySpaceUiState: MLMySpaceUiState, onEvent: (DashboardUiEvent) -> Unit) {

    // Padding is applied before the fixed height and clip, so the rounded surface sits inside the
    // horizontal and vertical margins and has a height of spacesCardHeight.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BPSize.extraLarge, vertical = BPSize.medium)
        .height(BPSize.spacesCardHeight)
        .clip(RoundedCornerShape(BPBorder.Radius.large))
        .background(color = BPColor.Constant.surface, shape = RectangleShape)


    Column(
        modifier = cardModifier
    ) {
        MySpacesHeader(onEvent)
        // With no tab names the tab row is omitted, and the card shows only the header and the
        // bottom spacer.
        if (mlMySpaceUiState.spaceTabs.isNotEmpty()) {
            SpacesTabs(mlMySpaceUiState = mlMySpaceUiState, onEvent = onEvent,)
        }
        Spacer(modifier = Modifier.height(BPSize.extraLarge))
    }
}

@Composable
private fun MySpacesHeader(onEvent: (DashboardUiEvent) -> Unit) {
    Column {
        BPTableRowView(
            label = BPTableRowLabel(
                text = stringResource(R.string.account_spaces_myspaces_title),
                textStyle = BPFont.headline
            ),
            rightContent = RightContent(
                content1 = {
                    BPIconButton(
                        onClick = {
                            onEvent(DashboardUiEvent.NavigateToAddAppliance)
                        },
                        iconId = R.drawable.account_add,
                        modifier = Modifier.size(BPSize.iconButtonSize),
                    )
                },
                content2 = {},
                content3 = {
                    BPButton(
                        buttonType = ButtonType.SUBDUED,
                        onClick = { onEvent(DashboardUiEvent.NavigateToEditSpaces) },
                        modifier = Modifier
                            .width(BPSize.illustrationSize)
                            .height(BPSize.compactControlSize),
                        buttonContentUiModel = ButtonContentUiModel(
                            text = stringResource(id = R.string.account_spaces_edit)
                        )
                    )
                }
            ),
            tableRowParams = BPTableRowParams(position = BPTableRowPosition.TOP, showDivider = false)
        )
    }
}

@Composable
private fun SpacesTabs(mlMySpaceUiState: MLMySpaceUiState,onEvent: (DashboardUiEvent) -> Unit) {
    // Each tab carries a content lambda that filters spaceItems when it is invoked, so the rows
    // reflect the state passed to this call.
    val tabList = mutableListOf<TabUiModel>()
    mlMySpaceUiState.spaceTabs.forEach { tab ->
        tabList.add(TabUiModel(tab) {
            // The "All" tab lists every item; other tabs only the items of that space
            val list = if(tab == "All") mlMySpaceUiState.spaceItems else mlMySpaceUiState.spaceItems.filter { it.spaceName == tab }


            list.forEachIndexed { index, item ->
                if(tab == "All" || item.spaceName == tab){
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The index counts positions within the filtered list, so in each tab only
                        // its own final row gets rounded bottom corners.
                        SingleMySpacesProduct(item, onEvent, index == list.size-1)
                    }
                }
            }
            // A tab with no matching items shows the get-started card in place of rows.
            if(list.isEmpty()) GetStartedSnippet(onEvent)
        })
    }
    BPScrollableTabRow(
        modifier = Modifier.fillMaxWidth(),
        tabUiModelList = tabList,
        isBPTabIconVisible = true,
        edgePadding = BPSize.none,
        onTabClick = { tabName, _ -> onEvent(DashboardUiEvent.OnClickSpacesTab(tabName)) },
        )
}

@Composable
private fun SingleMySpacesProduct(item: MySpaceRowItemUiState, onEvent: (DashboardUiEvent)-> Unit, isLastItem : Boolean = false) {
    // Only the last row rounds its bottom corners, so that stacked rows read as a single card with
    // a rounded bottom.
    val borderRadius = if(isLastItem) BPBorder.Radius.medium else BPSize.none
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(bottomStart = borderRadius, bottomEnd = borderRadius))
        .background(color = BPColor.Constant.surface, shape = RectangleShape)
        .padding(BPSize.medium)

    // The coordinates and popup offset use plain remember because they are rebuilt by layout and
    // tap. The menu's open flag uses rememberSaveable, so an open menu survives recreation of the
    // saved state.
    val coordinatesState = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val popupPosition = remember { mutableStateOf(DpOffset.Zero) }
    val contentDescription = stringResource(id = R.string.account_products_image_content)
    val contextMenu = rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = cardModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.2, 0.7 and 0.1 split the row's width among image, text and menu icon.
        // Where weight is given, the size's width is overridden by it.
        val imageModifier = Modifier
            .size(BPSize.productImageSize)
            .padding(BPSize.extraSmall)
            .weight(0.2f)
        // A null imageUrl falls back to a tinted placeholder image.
        item.imageUrl?.let { imageUrl ->
            Coil3(
                urlString = imageUrl,
                modifier = imageModifier,
                contentDescription = contentDescription
            )
        } ?: run {
            // Placeholder when the product has no image
            Image(
                painter = painterResource(R.drawable.account_image_placeholder),
                contentDescription = stringResource(id = R.string.account_image_placeholder_content),
                modifier = imageModifier,
                colorFilter = ColorFilter.tint(BPColor.Constant.placeholderTint)
            )
        }
        Column(modifier = Modifier.weight(0.7f)) {
            // A missing title or subtitle renders as empty text, so the row keeps its layout.
            GetAnnotatedString(text = item.title ?: "")
            Text(
                text = item.subtitle ?: "",
                color = BPColor.Labels.secondary,
                style = BPFont.caption,
            )
        }
        Image(painter = painterResource(R.drawable.account_menu), contentDescription = stringResource(id = R.string.account_productslist_menu), modifier = Modifier
            .size(BPSize.xxxLarge)
            .weight(0.1f)
            .onGloballyPositioned { coordinatesState.value = it }
            .pointerInput(true) {
                // A tap opens the menu and moves its anchor to the tap's window x coordinate. The
                // y offset is fixed at zero, so only the horizontal position follows the tap.
                detectTapGestures(onTap = { offset ->
                    contextMenu.value = true
                    // Anchor the context menu horizontally at the tap position
                    val cords = coordinatesState.value?.localToWindow(offset)
                    if (cords != null) {
                        popupPosition.value =
                            DpOffset(cords.x.toDp(), BPSize.none)
                    }
                })
            })
        val changeText = stringResource(id = R.string.account_productslist_change)
        val deleteText = stringResource(id = R.string.account_products_delete)
        // Both menu actions do nothing when the item has no id, and the menu then stays open
        // because the flag is only cleared inside the null check.
        val changeSpace = BPMenuItemModel(changeText, onClick = {
            val itemId = item.id
            if(itemId!= null){
                // OnClickSpace is sent before NavigateToChangeProductSpace, so whoever handles the
                // events sees the selection before the navigation request.
                onEvent(DashboardUiEvent.OnClickSpace(itemId))
                onEvent(DashboardUiEvent.NavigateToChangeProductSpace(itemId))
                contextMenu.value = false
            }
        })
        val delete = BPMenuItemModel(deleteText, onClick = {
            val itemId = item.id
            if(itemId!= null){
                onEvent(DashboardUiEvent.OnDeleteSpace(itemId))
                contextMenu.value = false
            }

        })
        val menuModel = BPMenuModel(listOf(changeSpace, delete))
        BPMenu(
            modifier = Modifier.widthIn(max = BPSize.menuMaxWidth),
            menuModel = menuModel,
            expanded = contextMenu.value,
            onDismissRequest = {contextMenu.value = false},
            offset = popupPosition.value
        )
    }
}
