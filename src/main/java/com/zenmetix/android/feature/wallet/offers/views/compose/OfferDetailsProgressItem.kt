package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Used as a row inside a lazy list, for example while the next page of offer details loads. It
 * spans the full width with vertical spacing.
 */
@Composable
fun LazyItemScope.OfferDetailsProgressItem() {
    LoadingSpinner(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = BPSize.verticalItemSpacing)
    )
}
