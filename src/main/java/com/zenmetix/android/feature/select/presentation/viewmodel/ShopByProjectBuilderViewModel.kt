package com.zenmetix.android.feature.select.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.helper.LiftOffComponentAnalytics
import com.zenmetix.android.analytics.helper.PDPProjectBuilderAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugePageType
import com.zenmetix.android.aux_remote_action.repository.RemoteActionRepository
import com.zenmetix.android.aux_select.model.presentation.viewmodel.ProductSelectionViewModel
import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.request.StepperConfig
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import com.zenmetix.android.core.compose.imageQuantity.ItemImageData
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.data.repository.remote.pdpprojectbuilder.PdpProjectBuilderRepository
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProjectBuilderATC
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProjectBuilderCallbacks
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProjectBuilderUIModel
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProjectItemDataUI
import com.zenmetix.componenthub.CarouselComponent
import com.zenmetix.componenthub.Component
import com.zenmetix.componenthub.GenericComponent
import com.zenmetix.componenthub.MultiLevelComponent
import com.zenmetix.componenthub.ProductCardComponent
import com.zenmetix.componenthub.TabBarComponent
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ErrorData
import com.zenmetix.componenthub.action.MultiLevelViewComponentAction
import com.zenmetix.componenthub.action.ProductStepperButtonAction
import com.zenmetix.componenthub.analytics.Analytics
import com.zenmetix.componenthub.component.mulitLevel.responseModel.SecondaryComponentState
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShopByProjectBuilderViewModel @Inject constructor(
    repository: PdpProjectBuilderRepository,
    private val liftOffAnalytics: LiftOffComponentAnalytics,
    private val remoteActionRepository: RemoteActionRepository,
    private val analyticsHelper: PDPProjectBuilderAnalyticsHelper,
    @Named("IoDispatcher") ioDispatcher: CoroutineDispatcher,
    private val cartQuantityHelper: CartQuantityHelper?
) : ProductSelectionViewModel() {

    sealed class PBEvent {
        data class AddItemsToCart(val addToCartClientRequest: AddToCartClientRequest) : PBEvent()
    }

    /**
     * Maps omni item ids to their last stepper quantity so that reloaded carousels can show the
     * same counts again.
     */
    private val quantities = mutableMapOf<String, Int>()

    private val uiState = MutableStateFlow(
        ProjectBuilderUIModel(atc = ProjectBuilderATC(callbacks = getActionCallbacks()))
    )
    val readableUiState = uiState.asStateFlow()

    private val events = MutableSharedFlow<PBEvent>()
    val eventFlow = events.asSharedFlow()

    private companion object {
        const val defaultCount = 0
    }

    /**
     * Each callback captures this view model. They are rebuilt after a successful add so the fresh
     * ATC model keeps working handlers.
     */
    private fun getActionCallbacks(): ProjectBuilderCallbacks = ProjectBuilderCallbacks(
        onAddToCartClicked = { viewModelScope.launch { addToCart() } },
        onAddToCartFailure = { uiState.update { it.copy(atc = it.atc?.copy(isAdding = false)) } },
        animationRollbackCallback = { uiState.update { it.copy(atc = it.atc?.copy(animationState = null)) } },
        onAddToCartResult = { onAddToCartResult(it) }
    )

    fun totalQuantity() = uiState.value.items.sumOf { it.itemImageData?.quantity ?: 0 }

    fun handleStepperAction(action: Action) {
        (action as? ProductStepperButtonAction)?.let { stepperAction ->
            val items = uiState.value.items.toMutableList()
            // Find the existing entry for this product
            val itemIndex = items.indexOfFirst { item ->
                item.itemImageData?.omni == stepperAction.productCardData?.omniItemId
            }
            // A null or zero quantity removes every entry for this omni id. Without an omni id
            // nothing is removed, and the list is then saved unchanged.
            if (stepperAction.quantity == null || stepperAction.quantity == 0) {
                val omniItemId = stepperAction.productCardData?.omniItemId
                omniItemId?.let {
                    items.removeAll { item -> item.itemImageData?.omni == omniItemId }
                }
            } else if (itemIndex >= 0) {
                //Update product quantity
                items[itemIndex] = items[itemIndex].let {
                    val itemImageData = it.itemImageData?.copy(
                        quantity = stepperAction.quantity
                    )
                    // Rebuilding the item keeps only the image data and price, so any other
                    // ProjectItemDataUI fields fall back to their defaults.
                    ProjectItemDataUI(itemImageData = itemImageData, price = it.price)
                }
            } else {
                val productCardData = ProjectItemDataUI(
                    itemImageData = ItemImageData(
                        url = stepperAction.productCardData?.imageUrl,
                        quantity = stepperAction.quantity,
                        true,
                        omni = stepperAction.productCardData?.omniItemId
                    ),
                    price = stepperAction.productCardData?.price?.formattedPrice
                )
                items.add(productCardData)
            }

            // Remember the stepper quantity for this product
            val omniItemId: String? = stepperAction.productCardData?.omniItemId
            // The remembered quantity comes from the card's own stepper state, not from the
            // action's quantity. A null here leaves the previous entry in place, even when the
            // item was just removed from the list above.
            val quantity = stepperAction.productCardData?.stepperButtonData?.quantityState?.value
            if (omniItemId != null && quantity != null) {
                quantities[omniItemId] = quantity
            }

            // update total on UI.
            var total = BigDecimal.valueOf(defaultCount.toLong())
            items.forEach {
                val quantity = it.itemImageData?.quantity ?: defaultCount
                val price: BigDecimal = it.price?.let {
                    parsePrice(input = it)
                } ?: BigDecimal.ZERO
                total = total.add(price.multiply(BigDecimal(quantity)))
            }

            //Update the total
            uiState.update {
                // Clearing animationState means a success animation from a previous add-to-cart
                // stops once the user edits a quantity.
                it.copy(total = total, items = items, atc = it.atc?.copy(animationState = null))
            }

            // With no omni id, the cart quantity is recorded under an empty name. A blank price
            // amount is passed as null.
            val productName = stepperAction.productCardData?.omniItemId ?: ""
            var quantity2 = defaultCount
            quantity2 = stepperAction.quantity ?: quantity2
            val productPrice = stepperAction.productCardData?.price?.amount?.ifEmpty { null }

            setCartQuantity(quantity2, productName, productPrice)

            // The user pressed a stepper here, so the analytics evars are reset. The refresh
            // result in refreshRecommendations keeps them instead.
            trackAnalytics(action.analytics?.firstOrNull(), resetAllYourEvars = true)
        }
    }

    fun trackAnalytics(analytics: Analytics?, resetAllYourEvars: Boolean) {
        analytics?.let {
            val linkURL = analytics.linkUrl
            val analyticsMap = analytics.analyticsMap?.toMutableMap()
            if (linkURL != null && analyticsMap != null) {
                liftOffAnalytics.trackComponentAnalytics(
                    linkURL = linkURL,
                    analytics = analyticsMap,
                    gaugePageType = GaugePageType.PDP_SHOP_BY_PROJECT,
                    gaugeEvent = analytics.gaugeEvent,
                    gaugeAction = analytics.gaugeAction,
                    resetAllYourEvars = resetAllYourEvars,
                    componentId = GaugePageType.PDP_SHOP_BY_PROJECT.name.lowercase()
                )
            }
        }
    }

    fun refreshRecommendations(action: MultiLevelViewComponentAction?) {
        viewModelScope.launch {
            remoteActionRepository.loadRecommendations(
                "shop_by_project",
                "",
                action?.payload.orEmpty()
            ).catch {
                action?.onResult?.invoke(
                    null,
                    ErrorData(
                        error = "No Results for \"${action?.filterName.orEmpty()}\". Please try another category filter, or Try Again.",
                        isError = true
                    )
                )
            }
                .collect {
                    action?.onResult?.invoke(it, null)
                    trackAnalytics(it.analytics?.firstOrNull(), resetAllYourEvars = false)

                    // Restore remembered quantities on the refreshed product cards
                    val productCarousel = ((it as? GenericComponent)?.data?.firstOrNull() as? CarouselComponent)
                    productCarousel?.data?.forEach {
                        (it as? ProductCardComponent)?.data?.forEach { productCard ->
                            val omniItemId = productCard.omniItemId
                            // Cards with no remembered omni id keep the quantity the repository
                            // sent. Only ids seen in a stepper action are overwritten.
                            val quantity = quantities.get(omniItemId)
                            quantity?.let {
                                productCard.stepperButtonData?.quantityState?.value = quantity
                            }
                        }
                    }
                }
        }
        // This runs as soon as the load is launched, so the action's analytics go out before the
        // refreshed component's analytics sent inside collect.
        trackAnalytics(action?.analytics?.firstOrNull(), resetAllYourEvars = true)
    }

    fun removeItem(omniItemId: String, shopGravarsComponent: Component?) {
        val currentState = uiState.value
        // removeItem adjusts the stored total by subtraction instead of recomputing it. It stays
        // correct only while total matches the item list, which handleStepperAction keeps true.
        val total = currentState.total
            ?: BigDecimal.ZERO.setScale(2)  // Ensure total has a default value
        val currentItems = currentState.items.toMutableList()  // Mutable copy of items list

        // Find the item to remove and subtract its price
        val itemToRemove = currentItems.find { it.itemImageData?.omni == omniItemId }
        // The price is quantity times unit price. For example, 3 × "$4.25" gives 12.75, which is
        // subtracted from the total. An id that is not in the list subtracts 0.00.
        val itemPrice = if (itemToRemove != null) {
            val quantity = itemToRemove.itemImageData?.quantity ?: defaultCount
            itemToRemove.price.let {
                val price = if (it == null) BigDecimal.ZERO.setScale(2) else parsePrice(it)
                price.multiply(BigDecimal.valueOf(quantity.toLong()))
                    ?: BigDecimal.ZERO.setScale(2)
            }  // Calculate the price
        } else {
            BigDecimal.ZERO.setScale(2) // If the item isn't found, price is 0
        }

        // Remove item from the list
        val updatedItems = currentItems.apply {
            removeAll { it.itemImageData?.omni == omniItemId }
        }

        // Update the steppers with that ID to initial state of quantity 0
        resetStepperForProduct((shopGravarsComponent as? TabBarComponent), omniItemId)

        // Remove from the quantity map
        quantities.remove(omniItemId)

        // Subtract the item's price from the total
        val updatedTotal = total.subtract(itemPrice)

        // Update the state with the new total and updated items list
        uiState.update { it.copy(total = updatedTotal, items = updatedItems) }
    }

    private fun onAddToCartResult(state: ResponseState?) {
        state?.let {
            when (it) {
                is Success<*> -> {
                    cartQuantityHelper?.refreshCartQuantity()

                    // Show the success animation with a fresh set of callbacks
                    uiState.update {
                        // The whole ATC model is replaced rather than copied, so isAdding and any
                        // other ATC fields go back to their constructor defaults alongside the new
                        // animation.
                        it.copy(
                            atc = ProjectBuilderATC(
                                callbacks = getActionCallbacks(),
                                animationState = R.raw.success_animation_json
                            )
                        )
                    }

                    // This is an unchecked cast. A Success whose data is not an AddToCartResponse
                    // throws here, after the cart refresh and the animation update have already
                    // run.
                    val data = it.data as AddToCartResponse
                    analyticsHelper.trackAnalyticsForAddToCartResultEvent(
                        data.productId,
                        GaugePage.SHOP_BY_PROJECT
                    )
                }
                is Failure -> {
                    // On failure, isAdding is set back to false here, as the onAddToCartFailure
                    // callback also does.
                    uiState.update { it.copy(atc = it.atc?.copy(isAdding = false)) }
                }
            }
        }
    }

    /**
     * The view model builds the add-to-cart request but does not send it. A collector of eventFlow
     * must handle AddItemsToCart, and nothing happens if no one is collecting when it is emitted.
     */
    private suspend fun addToCart() {
        val stepperConfig = StepperConfig()
        events.emit(
            PBEvent.AddItemsToCart(
                AddToCartClientRequest(
                    source = CoreRemoteUtils.requestSource,
                    stepperConfig = stepperConfig,
                    items = buildCartItems()
                )
            )
        )
    }

    /**
     * Only the first layout of each tab and the first card data of each product card are checked.
     * A null productId resets every matching stepper to 0.
     */
    private fun resetStepperForProduct(tabBarComponent: TabBarComponent?, productId: String?) {
        tabBarComponent?.data?.forEach {
            // Only the first layout of each tab is inspected
            val multiLevelComponent =
                (((it.content?.firstOrNull()?.component as? GenericComponent)
                    ?.data?.firstOrNull() as? MultiLevelComponent)
                    ?.data?.firstOrNull()?.secondaryComponentState?.value as? SecondaryComponentState.Success)
                    ?.component as? GenericComponent

            // Find the product carousel inside the layout
            val boxContainer =
                (multiLevelComponent?.data?.firstOrNull() as? CarouselComponent)

            // Reset the stepper of each matching product card
            boxContainer?.data?.forEach { structuredComponent ->
                if (structuredComponent is ProductCardComponent) {
                    val data = structuredComponent.data
                    data?.firstOrNull()
                        ?.takeIf { productId == null || it.omniItemId == productId }
                        ?.stepperButtonData?.quantityState?.let { quantityState ->
                            quantityState.value = defaultCount
                        }
                }
            }
        }
    }

    /**
     * Strips every "$" and "," and parses the rest, so "$1,299.99" becomes 1299.99. Any other text
     * that still fails to parse, such as a range or a currency word, counts as zero instead of
     * throwing.
     */
    private fun parsePrice(input: String): BigDecimal {
        return input
            .replace("\$", "")   // Remove dollar sign
            .replace(",", "")    // Remove commas
            .toBigDecimalOrNull() ?: BigDecimal.ZERO // Convert to BigDecimal or default to 0
    }
}
