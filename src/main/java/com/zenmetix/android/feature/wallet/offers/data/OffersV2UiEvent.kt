package com.zenmetix.android.feature.wallet.offers.data

import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiEvent

/**
 * Events from the offers list screen; the details payload may be null.
 */
sealed interface OffersV2UiEvent {
    object NavigateToDealsOfDay: OffersV2UiEvent
    object TermsAndConditionsClicked: OffersV2UiEvent
    class NavigateToOfferDetails(val offerUiModel: OfferUIModel?) : OffersV2UiEvent
    class OnBannerEvent(val bannerEvent: OfferBannerUiEvent) : OffersV2UiEvent
}
