/*
 * Maps a search product to an offer's eligible-product UI state, choosing which price is shown as
 * former and which as current.
 */
package com.zenmetix.android.feature.wallet.offers.mapper

import com.zenmetix.android.aux_search.models.response.SearchResult
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import javax.inject.Inject

/**
 * A search product as an offer's eligible product: a product on sale shows its sale price as the
 * discounted price beside the price it was.
 */
class EligibleOfferItemMapper @Inject constructor() {

    fun toUiState(item: SearchResult.SearchProduct): OfferEligibleProductUiState {
        // A product counts as on sale exactly when it has a was-price; the two prices are never
        // compared.
        val onSale = item.wasPrice != null
        // With wasPrice 20 and price 15, the state shows price "$20" and discounted "$15". With no
        // wasPrice it shows "$15" and no discount. The item number fills both itemId and sku.
        return OfferEligibleProductUiState(
            itemId = item.itemNumber,
            sku = item.itemNumber,
            productName = item.description,
            brandName = item.brand,
            imageUrl = item.imageUrl,
            price = (if (onSale) item.wasPrice else item.price)?.let { "$$it" },
            discountedPrice = if (onSale) item.price?.let { "$$it" } else null,
            aisle = item.aisle,
            bay = item.bay,
            productLinkUrl = item.productUrl
        )
    }
}
