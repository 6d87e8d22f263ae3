/*
 * Holds what the in-store landing screen draws. Its defaults give an empty screen until data
 * arrives: no store name, a closed status, an enabled search bar with the stock hint, and no
 * banners, areas or recommendations.
 */
package com.zenmetix.android.feature.instore.presentation.model

import androidx.compose.ui.graphics.Color
import com.zenmetix.android.R

/** What the in-store landing screen shows: the store, the search bar, the banners, the popular areas and the recommendations. */
data class InStoreModeLandingUIModel(
    val storeDetails: StoreDetails = StoreDetails(),
    val searchBar: SearchBar = SearchBar(),
    val marketingBanners: List<MarketingBannerModel> = emptyList(),
    val promotionalBanners: List<MarketingBannerModel> = emptyList(),
    val popularAreas: List<PopularAreaItemUIModel> = emptyList(),
    val recommendedProducts: RecommendedProductsModel? = null,
) {
    /** The store the user is in; [subtitle] is its address, shown with its opening status. */
    data class StoreDetails(val name: String? = null, val subtitle: String? = null, val isOpen: Boolean = false) {
        /**
         * One fixed colour while open and another otherwise, which includes the false default.
         */
        fun color(): Color = if (isOpen) Color(0xFF2E7D32) else Color(0xFFC62828)

        /**
         * Picks the open or closed status text by the same flag as color().
         */
        fun subtitleResId(): Int = if (isOpen) R.string.in_store_mode_store_open else R.string.in_store_mode_store_closed
    }

    data class SearchBar(val hintResId: Int = R.string.in_store_mode_search_hint, val enabled: Boolean = true)
}
