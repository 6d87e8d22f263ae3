/*
 * Draws the parsed component tree in Jetpack Compose. Render picks a Blueprint widget for each
 * component kind and calls itself for nested components. It passes the same ActionHandler and
 * debug flag down, so every level reports taps to one handler and shows the same outline. Product
 * cards add a quantity stepper whose count lives in the card data's state. Multi-level components
 * keep the chosen filter in remembered state while the host fills in each level's secondary
 * component through the action's callback. Every tap is sent with empty success and failure
 * callbacks, so results come back only through state.
 */
package com.zenmetix.componenthub

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.chip.BPFilterChip
import com.zenmetix.blueprint.compose.component.productCard.BPMediumProductCard
import com.zenmetix.blueprint.compose.component.productCard.ProductCardUiModel
import com.zenmetix.blueprint.compose.component.productCard.price.ProductCardPriceUiModel
import com.zenmetix.blueprint.compose.component.progressindicator.BPCircularProgressIndicator
import com.zenmetix.blueprint.compose.component.scrollabletabrow.BPScrollableTabRow
import com.zenmetix.blueprint.compose.component.scrollabletabrow.TabUiModel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowLabel
import com.zenmetix.blueprint.compose.component.tablerow.BPTableRowView
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize
import com.zenmetix.componenthub.action.ActionHandler
import com.zenmetix.componenthub.action.AdaptiveCardAction
import com.zenmetix.componenthub.action.ButtonAction
import com.zenmetix.componenthub.action.ListCardAction
import com.zenmetix.componenthub.action.MultiLevelViewComponentAction
import com.zenmetix.componenthub.action.ProductCardAction
import com.zenmetix.componenthub.action.ProductStepperButtonAction
import com.zenmetix.componenthub.action.RowAction
import com.zenmetix.componenthub.component.mulitLevel.responseModel.SecondaryComponentState

/**
 * Draws a [Component] in Compose with Blueprint components and sends each tap to the
 * [ActionHandler] as the matching action. With [isDebug] each component gets a marker outline,
 * so server-driven parts can be told apart on screen.
 */
object ComposeComponentFactory {

    @Composable
    fun Render(component: Component, actionHandler: ActionHandler, isDebug: Boolean? = false, modifier: Modifier = Modifier) {
        // Only an explicit true draws the magenta outline; false and null both draw none.
        val debug = if (isDebug == true) Modifier.border(BPSize.borderWidth, Color.Magenta) else Modifier
        // The caller's modifier comes first, so its size and padding apply outside the outline. A
        // component without an id is tagged "component_" alone.
        val tagged = modifier.then(debug).testTag("component_${component.id.orEmpty()}")
        when (component) {
            is GenericComponent -> Column(tagged, verticalArrangement = Arrangement.spacedBy(BPSize.contentSpacing)) {
                // Children get a fresh Modifier with the same handler and flag. A null child list
                // draws an empty column.
                component.data.orEmpty().forEach { Render(it, actionHandler, isDebug) }
            }
            is CarouselComponent -> LazyRow(tagged, horizontalArrangement = Arrangement.spacedBy(BPSize.contentSpacing)) {
                // Each carousel item is given the banner width, so all items in the row are the
                // same fixed width.
                items(component.data.orEmpty()) { Render(it, actionHandler, isDebug, Modifier.width(BPSize.bannerWidth)) }
            }
            is ProductCardComponent -> Column(tagged) {
                // All cards of one component report taps with that component's analytics, not
                // analytics of their own.
                component.data.orEmpty().forEach { ProductCard(it, actionHandler, component) }
            }
            is TabBarComponent -> BPScrollableTabRow(
                tabUiModelList = component.data.orEmpty().map { tab ->
                    TabUiModel(tab.title.orEmpty()) {
                        // Content entries without a component are left out, and a tab with no
                        // content draws nothing.
                        tab.content.orEmpty().mapNotNull { it.component }.forEach { Render(it, actionHandler, isDebug) }
                    }
                },
                onTabClick = { _, _ -> },
                modifier = tagged
            )
            is MultiLevelComponent -> MultiLevel(component, actionHandler, isDebug, tagged)
            is ButtonComponent -> BPButton(
                content = ButtonContentUiModel(text = component.data?.text),
                onClick = { actionHandler.handleAction(ButtonAction(component.data, component.analytics), {}, {}) },
                modifier = tagged.fillMaxWidth()
            )
            is RowComponent -> BPTableRowView(
                label = BPTableRowLabel(component.data?.title.orEmpty(), component.data?.subtitle),
                modifier = tagged,
                onClick = { actionHandler.handleAction(RowAction(component.data, component.analytics), {}, {}) }
            )
            is AdaptiveCardComponent -> Card(
                modifier = tagged.fillMaxWidth().clickable {
                    // The whole card is the tap target. The view-component argument keeps its
                    // default because this renderer has no view components.
                    actionHandler.handleAction(AdaptiveCardAction(component.data, analytics = component.analytics), {}, {})
                }
            ) {
                Text(component.data?.text.orEmpty(), style = BPFont.body, modifier = Modifier.padding(BPSize.cardPadding))
            }
            is ListCardComponent -> BPTableRowView(
                label = BPTableRowLabel(component.data?.title.orEmpty(), component.data?.info?.orderNumber),
                modifier = tagged,
                onClick = { actionHandler.handleAction(ListCardAction(component.data, component.analytics), {}, {}) }
            )
            is TextComponent -> Text(component.text.orEmpty(), style = BPFont.body, color = BPColor.Labels.primary, modifier = tagged)
        }
    }

    @Composable
    private fun ProductCard(data: ProductCardData, actionHandler: ActionHandler, owner: Component) {
        Column {
            BPMediumProductCard(
                ProductCardUiModel(
                    omniItemId = data.omniItemId,
                    imageUrl = data.imageUrl,
                    brand = data.brand,
                    description = data.description,
                    price = data.price?.let { ProductCardPriceUiModel(price = it.formattedPrice) },
                    rating = data.rating,
                    reviewCount = data.reviewCount,
                    onProductCardClick = { actionHandler.handleAction(ProductCardAction(data, owner.analytics), {}, {}) }
                )
            )
            // No stepper row is drawn when the server sent no stepper data.
            data.stepperButtonData?.quantityState?.let { quantity ->
                Row(horizontalArrangement = Arrangement.spacedBy(BPSize.small)) {
                    // The new count is written before the action is sent, so the row redraws at
                    // once. The count never goes below zero: 2 with plus becomes 3, while minus at
                    // 0 stays 0 and still sends an action with quantity 0.
                    val step = { by: Int ->
                        val next = (quantity.value + by).coerceAtLeast(0)
                        quantity.value = next
                        actionHandler.handleAction(ProductStepperButtonAction(data, next, owner.analytics), {}, {})
                    }
                    Text("-", style = BPFont.title, modifier = Modifier.testTag("stepper_minus").clickable { step(-1) })
                    // Reading quantity.value here ties the count to the state, so taps and outside
                    // writes both redraw it.
                    Text(quantity.value.toString(), style = BPFont.body, modifier = Modifier.testTag("stepper_quantity"))
                    Text("+", style = BPFont.title, modifier = Modifier.testTag("stepper_plus").clickable { step(1) })
                }
            }
        }
    }

    @Composable
    private fun MultiLevel(component: MultiLevelComponent, actionHandler: ActionHandler, isDebug: Boolean?, modifier: Modifier) {
        // The filter shown first is the one whose component came with the response, if any.
        var selected by remember {
            // indexOfFirst returns -1 when no level came with a component, so no chip starts
            // selected and nothing is drawn below until a tap. remember has no key, so the choice
            // survives recomposition but is not recomputed for a different component passed in.
            mutableIntStateOf(component.data.orEmpty().indexOfFirst { it.secondaryComponentState?.value is SecondaryComponentState.Success })
        }
        Column(modifier) {
            Row(horizontalArrangement = Arrangement.spacedBy(BPSize.chipSpacing)) {
                // A tap sets the selection and Loading before the action goes out, so the spinner
                // shows while the host loads. Every tap loads again, even on a level that is
                // already loaded.
                component.data.orEmpty().forEachIndexed { index, level ->
                    // the chip seeds its state from selected once, so it is made anew when the choice changes
                    key(index == selected) { BPFilterChip(
                        selected = index == selected,
                        label = level.title.orEmpty(),
                        onClick = {
                            selected = index
                            level.secondaryComponentState?.value = SecondaryComponentState.Loading
                            val action = MultiLevelViewComponentAction(level.payload, level.title, component.analytics) { loaded, error ->
                                level.secondaryComponentState?.value = when {
                                    // A loaded component wins if the host passes both a component
                                    // and an error. Passing neither returns the level to Idle,
                                    // which draws nothing.
                                    loaded != null -> SecondaryComponentState.Success(loaded)
                                    error != null -> SecondaryComponentState.Error(error)
                                    else -> SecondaryComponentState.Idle
                                }
                            }
                            actionHandler.handleAction(action, {}, {})
                        }
                    ) }
                }
            }
            // A selection out of range, such as the initial -1, shows nothing.
            component.data?.getOrNull(selected)?.let { level ->
                when (val state = level.secondaryComponentState?.value) {
                    is SecondaryComponentState.Success -> Render(state.component, actionHandler, isDebug)
                    is SecondaryComponentState.Error -> Text(state.errorData.error.orEmpty(), style = BPFont.body, color = BPColor.Accents.promo)
                    // Loading and Idle are objects, so they are matched by equality rather than by
                    // type.
                    SecondaryComponentState.Loading -> BPCircularProgressIndicator()
                    // A level with no state holder draws nothing, the same as Idle.
                    SecondaryComponentState.Idle, null -> Unit
                }
            }
        }
    }

    /** A component on the product page, with the marker outline while the indicator switch is on. */
    @Composable
    fun ComponentHubProductDetailBanner(component: Component, actionHandler: ActionHandler, enableComponentHubComposeInd: Boolean?) =
        Render(component, actionHandler, enableComponentHubComposeInd)
}
