/*
 * Every step writes the single MutableStateFlow through update and copy, so fields set by earlier
 * steps survive later ones. The screen observes the read-only uiModel. The store details are set
 * on the caller's thread. The network steps run one after another in a viewModelScope coroutine,
 * so they stop when the view model is cleared.
 */
package com.zenmetix.android.feature.instore.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.R
import com.zenmetix.android.feature.instore.presentation.model.InStoreModeLandingUIModel
import com.zenmetix.android.feature.instore.presentation.model.MarketingBannerModel
import com.zenmetix.android.feature.instore.presentation.model.PopularAreaItemUIModel
import com.zenmetix.android.feature.instore.presentation.model.RecommendedProductsModel
import com.zenmetix.android.feature.instore.repository.InStoreRepository
import com.zenmetix.android.sdk.model.Store
import com.zenmetix.android.util.StoreHoursDisplayHelper
import com.zenmetix.componenthub.CarouselComponent
import com.zenmetix.componenthub.Price
import com.zenmetix.componenthub.ProductCardComponent
import com.zenmetix.componenthub.ProductCardData
import com.zenmetix.componenthub.action.ActionHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The in-store landing screen's state for the user's store: its details at once, then its banners
 * (tier 1 ones promotional) and its recommended products, whose store areas make the popular areas.
 */
class InStoreModeLandingViewModel @Inject constructor(private val repository: InStoreRepository) : ViewModel() {

    private val mutableUiModel = MutableStateFlow(InStoreModeLandingUIModel())
    val uiModel: StateFlow<InStoreModeLandingUIModel> = mutableUiModel

    fun load(store: Store, productActions: ActionHandler) {
        // Any store-hours label beginning with Store closed marks the store closed. A null or
        // other label counts as open.
        val closed = StoreHoursDisplayHelper.getOpenUntilLabel(store, StoreHoursDisplayHelper.WHICH_PAGE_LABEL_STORE_DETAIL)
            .orEmpty().startsWith("Store closed")
        mutableUiModel.update {
            it.copy(storeDetails = InStoreModeLandingUIModel.StoreDetails(store.storeName, store.address, isOpen = !closed))
        }
        // Without a store id only the details show and no request is made.
        val storeNumber = store.storeId ?: return
        viewModelScope.launch {
            try {
                // Every tier other than 1, null included, goes to the marketing banners. Each
                // banner's link becomes its message.
                val banners = repository.getBanners(storeNumber)
                    .map { it.tier to MarketingBannerModel(it.cardId, it.title, it.link, it.image) }
                mutableUiModel.update { model ->
                    model.copy(
                        promotionalBanners = banners.filter { it.first == 1 }.map { it.second },
                        marketingBanners = banners.filter { it.first != 1 }.map { it.second },
                    )
                }
                // Requested only after the banners are in the state, so a failure here leaves the
                // banners showing.
                val products = repository.getRecommendedProducts(storeNumber)
                // Products without an area are dropped. The areas are ordered by how many products
                // they hold, ties keep first-seen order, and each is named after its first
                // product: products in areas 3, 5, 3 give area 3, then 5.
                val areas = products.filter { it.areaId != null }.groupBy { it.areaId!! }
                    .entries.sortedByDescending { it.value.size }
                    .map { (id, inArea) -> PopularAreaItemUIModel(id, R.drawable.ic_in_store_area, inArea.first().areaName.orEmpty(), storeNumber) }
                // Every product gets a card, with or without an area. A price of 9.99 shows as
                // $9.99, and a null price gives no display text.
                val cards = products.map {
                    ProductCardComponent(it.productId, null, emptyMap(), listOf(
                        ProductCardData(it.productId, it.brand, it.description, it.imageUrl, null, Price(it.price, it.price?.let { p -> "$$p" }), null, null, null)))
                }
                mutableUiModel.update { model ->
                    model.copy(
                        popularAreas = areas,
                        recommendedProducts = cards.takeIf { it.isNotEmpty() }?.let {
                            // With no cards this is null and no carousel shows; the caller's
                            // action handler travels with the carousel.
                            RecommendedProductsModel(CarouselComponent("in_store_recommendations", null, emptyMap(), it), productActions)
                        },
                    )
                }
            } catch (e: java.io.IOException) {
                // Only IOException is caught and logged. Any state set before the failure stays.
                Timber.e(e)
            }
        }
    }
}
