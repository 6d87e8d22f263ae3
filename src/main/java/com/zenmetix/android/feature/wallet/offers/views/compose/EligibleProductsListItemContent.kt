package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Content of one row in the eligible products list: the product, followed by a divider.
 * Rows whose item is not loaded yet stay empty.
 */
internal fun EligibleProductsListItemContent(
    items: LazyPagingItems<OfferEligibleProductUiState>,
    onItemClick: (OfferEligibleProductUiState) -> Unit,
    onItemAction: (OfferEligibleProductUiState) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    if (item != null) {
        // Reading items[index] also tells the paging source which position is in view, so
        // scrolling near the end triggers the next page load; a null item renders nothing and
        // takes no height.
        EligibleProductItem(
            item,
            onItemClick,
            onItemAction,
            Modifier
                .fillMaxWidth()
        )
        // The divider is emitted only with a loaded item, so placeholder rows never show a stray
        // separator line.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(BPSize.separatorThickness),
            color = BPColor.Separators.divider
        )
    }
}
