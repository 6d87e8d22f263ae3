/*
 * Models a tree of UI components as a sealed hierarchy. Each kind is a data class carrying id,
 * analytics, the raw json map and a nullable payload typed for that kind. Generic and carousel
 * components hold child Components directly and tabs hold them through TabContent, so walking the
 * tree means recursing into data. Product cards and multi-level filters keep MutableState in their
 * payloads, so a change to quantity or secondary state needs no new component. The @JsonClass
 * annotation asks for a Moshi adapter from the componenthub generator.
 */
package com.zenmetix.componenthub

import androidx.compose.runtime.MutableState
import com.squareup.moshi.JsonClass
import com.zenmetix.componenthub.analytics.Analytics
import com.zenmetix.componenthub.component.mulitLevel.responseModel.SecondaryComponentState

/**
 * A server-driven UI component as the server sends it: its type, id, analytics and the data of
 * its kind. Containers (generic, carousel, tab bar, multi-level) hold further components.
 * [json] keeps the object as received, so it is written back unchanged.
 */
@JsonClass(generateAdapter = true, generator = "componenthub")
sealed class Component {
    /**
     * These three properties are declared on the sealed parent, so they can be read from any node
     * without checking its kind. A when expression over Component with no else branch stops
     * compiling until a newly added subclass is handled.
     */
    abstract val id: String?
    abstract val analytics: List<Analytics>?
    abstract val json: Map<String, Any?>
}

/** Vertical stack of components. */
data class GenericComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: List<Component>?,
) : Component()

/** Horizontally scrolling row of components. */
data class CarouselComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: List<Component>?,
) : Component()

/** One or more product cards. */
data class ProductCardComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: List<ProductCardData>?,
) : Component()

/** Tabs, each with its own components. */
data class TabBarComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: List<TabData>?,
) : Component()

/** Filters whose selection loads a secondary component (from the server, through an action). */
data class MultiLevelComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: List<MultiLevelData>?,
) : Component()

/**
 * json takes part in the generated equals and hashCode like every other property, so two
 * components with equal typed fields but different json maps are not equal.
 */
data class ButtonComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: ButtonData?,
) : Component()

data class RowComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: RowData?,
) : Component()

data class AdaptiveCardComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: AdaptiveCardData?,
) : Component()

data class ListCardComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val data: ListCardData?,
) : Component()

/**
 * The only kind whose content is a bare string rather than a data object.
 */
data class TextComponent(
    override val id: String?,
    override val analytics: List<Analytics>?,
    override val json: Map<String, Any?>,
    val text: String?,
) : Component()

/**
 * Both fields are kept as strings, and nothing here parses amount into a number.
 */
data class Price(val amount: String?, val formattedPrice: String?)

/** Quantity stepper of a product card; the quantity is state so the card redraws on change. */
data class StepperButtonData(val quantityState: MutableState<Int>?)

/**
 * copy() is shallow, so a copied card shares stepperButtonData's MutableState with its source, and
 * a quantity change shows in both.
 */
data class ProductCardData(
    val omniItemId: String?,
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val deeplink: String?,
    val price: Price?,
    val rating: Double?,
    val reviewCount: Long?,
    val stepperButtonData: StepperButtonData?,
)

data class TabContent(val component: Component?)

/**
 * content is a List, so a tab keeps its components in the order given.
 */
data class TabData(val title: String?, val content: List<TabContent>?)

/**
 * One filter of a multi-level component: its title, the payload that asks the server for its
 * secondary component, and the state of that component.
 */
data class MultiLevelData(
    val title: String?,
    val payload: String?,
    val secondaryComponentState: MutableState<SecondaryComponentState>?,
)

data class ButtonData(val text: String?, val deeplink: String?, val payload: String?)

data class RowData(val title: String?, val subtitle: String?, val deeplink: String?)

data class AdaptiveCardData(val text: String?, val uiDataJson: String?, val url: String?)

data class ListCardInfo(val orderNumber: String?)

/**
 * info is nullable, so a card may have no order number at all.
 */
data class ListCardData(val title: String?, val deeplink: String?, val info: ListCardInfo?)
