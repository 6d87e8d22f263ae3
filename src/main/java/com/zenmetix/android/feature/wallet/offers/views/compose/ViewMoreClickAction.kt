package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent

private class ViewMoreClickAction(
    private val onEvent: (OfferDetailsV2UiEvent) -> Unit,
) : () -> kotlin.Unit {
    /**
     * Sends the single ViewMoreClick event, which carries no product data.
     */
    override fun invoke() {
        onEvent(OfferDetailsV2UiEvent.ViewMoreClick)
    }
}
