package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.feature.wallet.offers.views.compose.common.WalletEmptyState
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Lazy list row shown when there are no offers. The two numeric arguments are resource ids passed
 * positionally to WalletEmptyState, so their order matters.
 */
@Composable
fun LazyItemScope.OfferListEmptyItem() {
    WalletEmptyState(
        2131232193,
        2132021040,
        BPFont.bodyText,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = BPSize.horizontalContentSpacing, vertical = BPSize.verticalContentSpacing)
    )
}
