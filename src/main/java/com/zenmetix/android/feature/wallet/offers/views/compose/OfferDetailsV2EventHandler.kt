package com.zenmetix.android.feature.wallet.offers.views.compose

import com.zenmetix.android.feature.wallet.offers.OfferDetailsV2ViewModel
import com.zenmetix.android.feature.wallet.offers.data.OfferDetailsV2UiEvent

/**
 * Forwards every UI event to the view model unchanged, so the view model is the only place events
 * are handled.
 */
private class OfferDetailsV2EventHandler(
    private val model: OfferDetailsV2ViewModel
) : (OfferDetailsV2UiEvent) -> Unit {
    override fun invoke(event: OfferDetailsV2UiEvent) {
        model.onEvent(event)
    }
}
