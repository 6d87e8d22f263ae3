package com.zenmetix.android.feature.wallet.offers

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_search.models.response.SearchResult
import com.zenmetix.android.aux_search.service.SharedProductSearchService
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.common_components.addtocart.models.service.request.ProductFulfillment
import com.zenmetix.android.core.analytics.model.CoreVariable
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.devlytics.DevlyticsUtil
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.helper.CartQuantityHelper
import com.zenmetix.android.core.minicart.ecc.domain.repository.DCCMiniCartRepository
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.core.session.data.repository.IdentityRepositoryImpl
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState
import com.zenmetix.android.feature.wallet.offers.mapper.EligibleOfferItemMapper
import com.zenmetix.android.feature.wallet.offers.paging.OffersDetailV2ItemsPagingSource
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import timber.log.Timber

class OfferDetailsV2ViewModel constructor(
    private val sharedSearchService: SharedProductSearchService,
    identityRepository: IdentityRepository,
    private val addToCartRepository: DCCMiniCartRepository,
    private val cartQuantityHelper: CartQuantityHelper,
    mapper: EligibleOfferItemMapper,
    localRemoteConfigImpl: LocalRemoteConfigImpl,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(
        OfferDetailsV2UiState(
            offerUiState = savedStateHandle.get<OfferUIModel?>("offerDetailsUiModel") as OfferUIModel?,
        )
    )
    val uiState: StateFlow<OfferDetailsV2UiState> = mutableUiState.asStateFlow()

    /** Makes a fresh PagingSource for each load and each refresh, as Paging requires. */
    private val itemsPagingSource = { OffersDetailV2ItemsPagingSource(
        catalogId = mutableUiState.value.offerUiState?.catalogId,
        sharedSearchService = sharedSearchService,
        identityRepository = identityRepository,
        mapper = mapper,
        localRemoteConfigImpl = localRemoteConfigImpl,
        onApiSuccess = ::onApiSuccess,
        onApiException = ::onApiException,
        pageLimit = 20,
    ) }

    val pagingDataFlow: Flow<PagingData<OfferEligibleProductUiState>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
        ),
        pagingSourceFactory = itemsPagingSource,
    ).flow.map { it }

    sealed class OfferDetailsNavigationEvent {
        class NavigateToProductDetails(val itemId: String?) : OfferDetailsNavigationEvent()
        object NavigateToSignIn : OfferDetailsNavigationEvent()
        class NavigateToViewMore(val catalogId: String?) : OfferDetailsNavigationEvent()
        object NavigateToOffers : OfferDetailsNavigationEvent()
    }

    private val mutableNavigationEvents = MutableSharedFlow<OfferDetailsNavigationEvent>()
    val navigationEvents: SharedFlow<OfferDetailsNavigationEvent> = mutableNavigationEvents.asSharedFlow()

    init {
        // Hard cast: any IdentityRepository that is not IdentityRepositoryImpl throws
        // ClassCastException while the view model is being constructed.
        val viewedIdentity = (identityRepository as IdentityRepositoryImpl).getUserId()
        val offerVariableMap = GaugeVariableMap()
        // Only the text before the first hyphen is sent; an id without a hyphen is sent whole, and
        // an empty id sends an empty string.
        offerVariableMap["userIdFirstField"] = viewedIdentity.split("-").first()
        GaugeAnalyticsManager.trackState(
            page = GaugePage.OFFERS_V2_DETAILS,
            variables = offerVariableMap
        )

        GaugeAnalyticsManager.trackAction(
            event = GaugeEvent.WALLET_OFFERS_V2_DETAILS_VISIT,
            variables = offerVariableMap,
            false
        )

        // With no offer in saved state there is nothing to show or page, so the screen is sent
        // back to the offers list.
        if (mutableUiState.value.offerUiState == null) {
            // The SharedFlow has no replay, so this waits for the first collector before emitting.
            viewModelScope.launch {
                mutableNavigationEvents.subscriptionCount.first { it > 0 }
                mutableNavigationEvents.emit(OfferDetailsNavigationEvent.NavigateToOffers)
            }
        }
    }

    fun onEvent(event: OfferDetailsV2UiEvent) {
        when (event) {
            is OfferDetailsV2UiEvent.AddToCartClick -> {
                viewModelScope.launch {
                    addProductToCart(event.item)
                }
            }

            is OfferDetailsV2UiEvent.EligibleItemClick -> {
                val offerVariableMap = GaugeVariableMap()
                offerVariableMap["linkName"] = "eligible_item"
                GaugeAnalyticsManager.trackState(
                    page = GaugePage.OFFERS_V2_DETAILS,
                    variables = offerVariableMap
                )
                GaugeAnalyticsManager.trackAction(
                    event = GaugeEvent.OFFERS_V2_TRACK_LINK_TAPPED,
                    variables = offerVariableMap,
                    false
                )
                updateNavigationEvent(OfferDetailsNavigationEvent.NavigateToProductDetails(event.item?.itemId))
            }

            OfferDetailsV2UiEvent.ViewMoreClick -> {
                val offer = mutableUiState.value.offerUiState

                offer?.let {
                    val offerVariableMap = GaugeVariableMap()
                    offerVariableMap["linkName"] = "view_more"
                    GaugeAnalyticsManager.trackState(
                        page = GaugePage.OFFERS_V2_DETAILS,
                        variables = offerVariableMap
                    )
                    GaugeAnalyticsManager.trackAction(
                        event = GaugeEvent.OFFERS_V2_TRACK_LINK_TAPPED,
                        variables = offerVariableMap,
                        false
                    )

                    updateNavigationEvent(OfferDetailsNavigationEvent.NavigateToViewMore(it.catalogId))
                }
            }

            OfferDetailsV2UiEvent.AcknowledgeError -> {
                // Clears the error once the UI has shown it, so the same error is not shown again
                // on recomposition or resubscription.
                mutableUiState.update {
                    it.copy(
                        exception = null
                    )
                }
            }
        }
    }

    private fun updateNavigationEvent(navigationEvent: OfferDetailsNavigationEvent) {
        // The shared flow has no buffer, so emit suspends until every current collector takes the
        // event; with no collector the event is dropped.
        viewModelScope.launch { mutableNavigationEvents.emit(navigationEvent) }
    }

    private fun onApiSuccess(result: SearchResult) {
        mutableUiState.update {
            it.copy(
                itemCount = result.totalItemCount ?: 0,
                showViewMoreButton = result.totalItemCount ?: 0 > 20,
                isLoading = false,
            )
        }

        // A null totalItemCount is shown as zero items but does not log the no-items event; only
        // an explicit 0 does.
        if (result.totalItemCount == 0) {
            DevlyticsUtil.logEvent(
                name = "offer_shopEligibleItems_noItems",
                status = "success",
                entryPointAttribute = EntryPointAttribute.WALLET
            )
        }
    }

    @VisibleForTesting
    private fun onApiException(e: Throwable) {
        if (e is UserForbidden || e is UnauthorizedException) {
            updateNavigationEvent(OfferDetailsNavigationEvent.NavigateToSignIn)
        }

        DevlyticsUtil.logEvent(
            name = "offer_shopEligibleItems",
            status = "error",
            entryPointAttribute = EntryPointAttribute.WALLET,
            ex = e
        )
    }

    sealed class OfferDetailsV2Exception() : Exception() {
        class AddToCartApiException : OfferDetailsV2Exception()
    }

    /**
     * The spinner is raised only for a non-null item with a non-empty itemId; for other input
     * nothing is sent, yet the finally block still clears isLoading.
     */
    @VisibleForTesting
    suspend fun addProductToCart(
        item: OfferEligibleProductUiState?
    ) {
        // Any exception, thrown by the repository or while building analytics after a successful
        // add, surfaces as the same add-to-cart error.
        try {
            item?.let {
                if (it.itemId.isNotEmpty()) {
                    mutableUiState.update { it.copy(isLoading = true) }
                    // Each tap adds exactly one unit of the item.
                    val fulfillments = listOf(
                        ProductFulfillment(
                            itemNumber = it.itemId,
                            itemQty = 1,
                        )
                    )

                    withContext(ioDispatcher) {
                        when (
                            val response = addToCartRepository.addToCart(
                                fulfillmentList = fulfillments,
                                storeNumber = CoreRemoteUtils.storeNumber,
                            )
                        ) {
                            is Success -> {
                                cartQuantityHelper.updateCartQuantity()

                                // This shadows the item parameter; from here on it is the list of
                                // cart items in the response.
                                val item = response.data?.cartItems

                                // Analytics products string: ";product;;;events;eVars" per cart item
                                val revenue = buildString {
                                    item?.forEach {
                                        // Uses the first price of type FINAL; if there is none,
                                        // revenue falls back to zero. For example, FINAL 12.50
                                        // with quantity 2 gives a total revenue of 25.00.
                                        val value = it.priceInfo?.prices?.firstOrNull { it.type == "FINAL" }?.value ?: BigDecimal.ZERO
                                        // A missing quantity counts as 1 in the total revenue, but
                                        // the quantity field in the string is still printed as
                                        // "null".
                                        val qty = it.quantity?.toBigDecimal() ?: BigDecimal.ONE
                                        val totalRevenue = value.multiply(qty)
                                        // Segments are appended with no separator between cart
                                        // items, and missing product fields show up as the text
                                        // "null".
                                        this.append(
                                            ";${it.productInfo?.itemNumber}-${it.productInfo?.vendor}-${it.productInfo?.model}" +
                                                ";".repeat(3) +
                                                "${CoreVariable.cart_add_revenue.nameInProductsString}=${value}" +
                                                "|${CoreVariable.add_to_cart_quantity.nameInProductsString}=${it.quantity}" +
                                                "|${CoreVariable.atc_total_revenue.nameInProductsString}=${totalRevenue}"
                                                + ";eVar19=" + it.productInfo?.omniItemId +
                                                "|${CoreVariable.add_to_cart_location.nameInProductsString}=manage_wallet:offer_details"
                                        )
                                    }
                                }

                                val offerVariableMap = GaugeVariableMap()
                                offerVariableMap["events"] =
                                    "event340,event649,scOpen,scAdd,event33,event93,event251"
                                offerVariableMap["cart_id"] = response.data?.cartId ?: ""
                                offerVariableMap["link_name"] = "cart-add"
                                offerVariableMap["products"] = revenue
                                offerVariableMap["product_finding_method_first"] =
                                    "manage_wallet:offer_details"
                                offerVariableMap["product_finding_method_last"] =
                                    "manage_wallet:offer_details"

                                GaugeAnalyticsManager.trackState(
                                    page = GaugePage.OFFERS_V2_DETAILS,
                                    variables = offerVariableMap
                                )
                                GaugeAnalyticsManager.trackAction(
                                    event = GaugeEvent.OFFERS_V2_TRACK_ADD_TO_CART_TAPPED,
                                    variables = offerVariableMap,
                                    false
                                )
                            }

                            is Failure -> {
                                // A Failure may carry a null throwable; showAddToCartError then
                                // logs a placeholder throwable.
                                showAddToCartError(response.throwable)
                            }

                            else -> {
                                showAddToCartError(null)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            showAddToCartError(e)
        } finally {
            // Runs after success, failure or exception alike, so the loading flag always ends
            // false.
            mutableUiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * The error shown to the UI is always the same AddToCartApiException, whatever the cause was;
     * the real cause only goes to the log.
     */
    private fun showAddToCartError(e: Throwable?) {
        Timber.e(e ?: Throwable("Unknown error"))

        mutableUiState.update {
            it.copy(
                exception = OfferDetailsV2Exception.AddToCartApiException()
            )
        }
    }

    class OfferDetailsV2ViewModelFactory @Inject constructor(
        @Named("IoDispatcher")
        private val ioDispatcher: CoroutineDispatcher,
        private val sharedSearchService: SharedProductSearchService,
        private val addToCartRepository: DCCMiniCartRepository,
        private val cartQuantityHelper: CartQuantityHelper,
        private val mapper: EligibleOfferItemMapper,
        private val identityRepository: IdentityRepository,
        private val localRemoteConfigImpl: LocalRemoteConfigImpl,
    ) : ViewModelStateFactory<OfferDetailsV2ViewModel> {
        /**
         * Built with the SavedStateHandle for this screen, so the offer passed under
         * "offerDetailsUiModel" is readable in the constructor.
         */
        override fun create(handle: SavedStateHandle): ViewModel {
            return OfferDetailsV2ViewModel(
                sharedSearchService,
                identityRepository,
                addToCartRepository,
                cartQuantityHelper,
                mapper,
                localRemoteConfigImpl,
                handle,
                ioDispatcher
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
