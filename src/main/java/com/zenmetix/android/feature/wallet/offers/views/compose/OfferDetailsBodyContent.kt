package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiState

/**
 * Builds the offer details list as a LazyListScope block: header, a loading row, the eligible
 * products, then a footer with the view-more button and terms.
 */
private class OfferDetailsBodyContent(
    private val items: LazyPagingItems<OfferEligibleProductUiState>,
    private val state: OfferDetailsV2UiState,
    private val eventHandler: (OfferDetailsV2UiEvent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(goodsListScope: LazyListScope) {
        val onProductItemClick = productClickHandler(eventHandler)
        val onAction = productActionHandler(eventHandler)

        goodsListScope.item {
            OfferDetailsHeader(uiState = state)
        }

        val refreshLoadState = items.loadState.refresh
        val appendLoadState = items.loadState.append
        // One loading row is shown while either the first load or a next page is in flight; it
        // sits above the products, not after them.
        if (refreshLoadState is LoadState.Loading || appendLoadState is LoadState.Loading) {
            goodsListScope.item { DetailsItem() }
        }

        // Passing null to itemKey makes Paging use index-based keys, so rows are keyed by
        // position.
        goodsListScope.items(
            count = items.itemCount,
            key = items.itemKey(null)
        ) { index ->
            EligibleProductsItem(
                indexedItems = items,
                onProductClick = onProductItemClick,
                onAction = onAction,
                index = index
            )
        }

        // The view-more button and the terms share one footer item, so the footer stays empty when
        // neither the flag is set nor an offer is present.
        goodsListScope.item {
            if (state.showViewMoreButton) {
                ViewMoreButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = viewMoreClickAction(eventHandler)
                )
            }

            state.offerUiState?.let { offer ->
                TermsAndConditions(
                    text = offer.termsAndConditions,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
