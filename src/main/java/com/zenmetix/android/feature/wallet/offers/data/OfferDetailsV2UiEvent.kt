package com.zenmetix.android.feature.wallet.offers.data

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferEligibleProductUiState

/**
 * Events the offer-details screen sends up; click payloads are nullable, so handlers must cope
 * with a missing item.
 */
sealed interface OfferDetailsV2UiEvent {
    data class EligibleItemClick(val item: OfferEligibleProductUiState?) : OfferDetailsV2UiEvent
    data class AddToCartClick(val item: OfferEligibleProductUiState?) : OfferDetailsV2UiEvent
    object AcknowledgeError : OfferDetailsV2UiEvent
    object ViewMoreClick : OfferDetailsV2UiEvent
}
