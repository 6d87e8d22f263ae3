package com.zenmetix.android.feature.wallet.offers

import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenmetix.android.analytics.GaugeAnalyticsManager
import com.zenmetix.android.analytics.helper.wallet.OfferGaugeAnalyticsHelper
import com.zenmetix.android.analytics.variable.GaugeEvent
import com.zenmetix.android.analytics.variable.GaugePage
import com.zenmetix.android.analytics.variable.GaugeVariableMap
import com.zenmetix.android.aux_wallet.analytics.AnalyticsUtil
import com.zenmetix.android.aux_wallet.analytics.OffersAnalyticsHelper
import com.zenmetix.android.aux_wallet.data.remote.repository.OffersRepository
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OffersUIModel
import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletHeaderItem
import com.zenmetix.android.aux_wallet.presentation.views.listitems.WalletListItem
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.core.utils.SingleLiveEvent
import com.zenmetix.android.feature.wallet.R
import com.zenmetix.android.feature.wallet.common.delegate.ApiResponseHandler
import com.zenmetix.android.feature.wallet.offers.views.OfferCardListItem
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Loads offers and records page analytics on creation, then exposes the list, retry and navigation
 * signals as read-only views of private mutable state.
 */
internal class OfferListViewModel(
    savedStateHandle: SavedStateHandle,
    @param:Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    private val offersRepository: OffersRepository,
    private val offersAnalyticsHelper: OffersAnalyticsHelper,
    private val offerGaugeAnalyticsHelper: OfferGaugeAnalyticsHelper,
    identityRepository: IdentityRepository
) : ViewModel(), ApiResponseHandler<OffersUIModel> {

    private val responseHandler = OfferListResponseHandler<OffersUIModel>()
    private val offersState = MutableLiveData<List<WalletListItem>>()
    val offers: LiveData<List<WalletListItem>>
        get() = offersState

    private val retryTrigger = SingleLiveEvent<Unit>()
    val retry: SingleLiveEvent<Unit>
        get() = retryTrigger

    private val navigationTrigger = SingleLiveEvent<OfferNavigationEvent>()
    val navigation: SingleLiveEvent<OfferNavigationEvent>
        get() = navigationTrigger

    val pageTaxonomy: PageTaxonomy

    internal sealed class OfferNavigationEvent {
        data class NavigateToOfferTerms(val bundle: Bundle) : OfferNavigationEvent()
    }

    init {
        // Runs on the IO dispatcher, so results reach the UI through postValue rather than
        // setValue; the fetch may still be running while pageTaxonomy is set below.
        viewModelScope.launch(ioDispatcher) {
            fetchOffers()
        }
        // Falls back to an empty taxonomy when no "pageTaxonomy" entry was saved, so "offers" is
        // always appended to something.
        pageTaxonomy = savedStateHandle.get<PageTaxonomy>("pageTaxonomy")
            ?: PageTaxonomy()
        pageTaxonomy.add("offers")
        AnalyticsUtil.trackState(null, pageTaxonomy)
        OfferGaugeAnalyticsHelper()
        val userId = identityRepository.getUserId()
        val params = GaugeVariableMap()
        // Sends only the part of the user id before the first "-"; an id with no "-" is sent
        // whole.
        params.put("userIdFirstField", userId.substringBefore("-"))
        params.put("offer_exists", true)
        GaugeAnalyticsManager.trackState(GaugePage.OFFERS, params)
        GaugeAnalyticsManager.trackEvent(GaugeEvent.WALLET_PAGE_VISIT, params, false)
    }

    private suspend fun fetchOffers() {
        offersState.postValue(
            handleResponse(
                offersRepository.getOffers(false, null, null, 0, Int.MAX_VALUE, EntryPointAttribute.WALLET),
                onSuccess = { offers ->
                    val offerItems = offers.offers

                    if (!offerItems.isNullOrEmpty()) {
                        val ewalletHeader = WalletHeaderItem(
                            title = R.string.activity_offers,
                            name = R.string.offers,
                            saveCount = offerItems.size
                        )
                        val offerListItems = offerItems.map { offer ->
                            val isLoyaltyOffer = offer.offerType.equals("Loyalty", true)
                            // Every title gets a superscript asterisk appended; the Spanned result
                            // is turned into plain text by string concatenation, so the
                            // superscript styling is not kept.
                            val offerTitle =
                                offer.title + HtmlCompat.fromHtml(
                                    "<sup>*</sup>",
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            // An unknown or differently spelled status falls back to ACTIVE, so
                            // such offers still show the barcode button.
                            OfferCardListItem(
                                isLoyaltyOffer = isLoyaltyOffer,
                                offerTitle = offerTitle,
                                offerDesc = offer.description,
                                barCodeNumber = offer.barcodeValue,
                                offerType = offer.offerType,
                                offerStatus = OfferStatus.fromStatus(offer.status) ?: OfferStatus.ACTIVE,
                                termsAndConditionsListener = {
                                    AnalyticsUtil.trackAction("offer_terms_and_conditions", pageTaxonomy, null)
                                    offerGaugeAnalyticsHelper.logGaugeEvent("offer_terms_and_conditions")
                                    navigationTrigger.postValue(OfferNavigationEvent.NavigateToOfferTerms(Bundle().apply {
                                        // The disclaimer is captured per offer, so each card opens
                                        // its own terms text.
                                        putString("disclaimerText", offer.termsText)
                                    }))
                                },
                                expiration = offer.expirationText,
                                showBarcodeListener = {
                                    offerGaugeAnalyticsHelper.logGaugeEvent("view_barcode")
                                    AnalyticsUtil.trackAction("show_barcode", pageTaxonomy, null)

                                }
                            )
                        }
                        // The header always comes first; saveCount equals the number of offer
                        // cards that follow it.
                        listOf(ewalletHeader) + offerListItems
                    } else {
                        // A null or empty offer list still yields the header plus one empty-state
                        // row, so the screen is never blank.
                        listOf(
                            WalletHeaderItem(
                                title = R.string.activity_offers,
                                name = R.string.offers
                            ),
                            // empty-state item
                            WalletListItem(R.layout.item_wallet_empty)
                        )
                    }
                },
                onRetryTrigger = { retryTrigger.postValue(Unit) },
                onRetry = { viewModelScope.launch(ioDispatcher) { fetchOffers() } },
            )
        )
    }

    override fun emptyState(onEmpty: (() -> Unit)?) = responseHandler.emptyState(onEmpty)
    override fun loadingState(onLoading: (() -> Unit)?) = responseHandler.loadingState(onLoading)
    /**
     * Response handling is delegated to responseHandler, which turns the ResponseState into list
     * items through the given callbacks.
     */
    override fun <T> handleResponse(
        response: ResponseState<T>,
        onSuccess: ((T) -> List<WalletListItem>)?,
        onRetryTrigger: (() -> Unit)?,
        stepUpCancelledCallback: () -> Unit,
        onRetry: (() -> Unit)?,
    ) = responseHandler.handleResponse(response, onSuccess, onRetryTrigger, stepUpCancelledCallback, onRetry)

    override fun handleFailure(
        throwable: Throwable,
        onRetryTrigger: (() -> Unit)?,
        onStepUpCancelled: (() -> Unit)?,
        onRetry: (() -> Unit)?
    ) = responseHandler.handleFailure(throwable, onRetryTrigger, onStepUpCancelled, onRetry)

    class OffersViewModelFactory @Inject constructor(
        @Named("IoDispatcher") val ioDispatcher: CoroutineDispatcher,
        val repository: OffersRepository,
        val offersAnalyticsHelper: OffersAnalyticsHelper,
        val offerGaugeAnalyticsHelper: OfferGaugeAnalyticsHelper,
        val identityRepository: IdentityRepository
    ) :
        ViewModelStateFactory<OfferListViewModel> {
        // Builds the ViewModel with the SavedStateHandle supplied by the framework, which is where
        // init reads "pageTaxonomy" from.
        override fun create(handle: SavedStateHandle): ViewModel {
            return OfferListViewModel(
                handle,
                ioDispatcher,
                repository,
                offersAnalyticsHelper,
                offerGaugeAnalyticsHelper,
                identityRepository
            )
        }
    }

    companion object
}
