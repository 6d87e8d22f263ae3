package com.zenmetix.android.feature.wallet.offers.data

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel

/**
 * Screen state for offer details; an exception stays set until AcknowledgeError is handled.
 */
data class OfferDetailsV2UiState(
    val offerUiState: OfferUIModel?,
    val itemCount: Int = 0,
    val showViewMoreButton: Boolean = false,
    val isLoading: Boolean = false,
    val exception : Exception? = null
)
