/*
 * Defines the user actions that components emit and the handler contract the host implements. Each
 * action carries a fixed type name, the data of the tapped component and, when given, that
 * component's analytics list. The renderer builds one action per tap and passes it to
 * handleAction.
 */
package com.zenmetix.componenthub.action

import com.zenmetix.componenthub.AdaptiveCardData
import com.zenmetix.componenthub.ButtonData
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.ListCardData
import com.zenmetix.componenthub.ProductCardData
import com.zenmetix.componenthub.RowData
import com.zenmetix.componenthub.analytics.Analytics
import com.zenmetix.componenthub.component.AdaptiveCardViewComponent

/** What a user did on a component, handed to the host's [ActionHandler]. */
sealed class Action(val type: String) {
    /**
     * Null unless a subclass overrides it, which each one does through the analytics parameter of
     * its constructor.
     */
    open val analytics: List<Analytics>? get() = null
}

/** Host code that carries out component actions and reports the outcome. */
interface ActionHandler {
    /**
     * The renderer always passes no-op onSuccess and onFailure callbacks. A multi-level action
     * returns its result through its own onResult instead.
     */
    fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit)
}

/** Error shown in place of a secondary component that could not be loaded. */
data class ErrorData(val error: String?, val isError: Boolean)

/**
 * Each class has one fixed type string, so a handler can branch on type as well as on class.
 */
class ButtonAction(val buttonData: ButtonData?, override val analytics: List<Analytics>? = null) : Action("Button")

class RowAction(val rowData: RowData?, override val analytics: List<Analytics>? = null) : Action("Row")

class ProductCardAction(val productCardData: ProductCardData?, override val analytics: List<Analytics>? = null) :
    Action("ProductCard")

class ListCardAction(val listCardData: ListCardData?, override val analytics: List<Analytics>? = null) :
    Action("ListCard")

/** Tap on an adaptive card, or on one of its options ([viewComponent]) in the view-based renderer. */
class AdaptiveCardAction(
    val adaptiveCardData: AdaptiveCardData?,
    val viewComponent: AdaptiveCardViewComponent? = null,
    override val analytics: List<Analytics>? = null,
) : Action("AdaptiveCard")

/** Quantity change on a product card's stepper; [quantity] is the new quantity. */
class ProductStepperButtonAction(
    val productCardData: ProductCardData?,
    val quantity: Int?,
    override val analytics: List<Analytics>? = null,
) : Action("ProductStepperButton")

/**
 * Selection of a multi-level filter: the host loads the component for [payload] and hands it (or
 * an error) to [onResult].
 */
class MultiLevelViewComponentAction(
    val payload: String?,
    val filterName: String?,
    override val analytics: List<Analytics>? = null,
    val onResult: ((Component?, ErrorData?) -> Unit)? = null,
) : Action("MultiLevelViewComponent")
