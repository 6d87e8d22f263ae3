package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.R
import com.zenmetix.android.feature.wallet.offers.views.compose.common.WalletEmptyStateComposable
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Lazy list row shown when there are no offers. The two numeric arguments are resource ids passed
 * positionally to WalletEmptyState, so their order matters.
 */
@Composable
fun LazyItemScope.OfferListEmptyItem() {
    WalletEmptyStateComposable(
        R.drawable.ic_wallet_offers_empty,
        R.string.wallet_offers_empty,
        BPFont.bodyText,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = BPSize.horizontalContentSpacing, vertical = BPSize.verticalContentSpacing)
    )
}
