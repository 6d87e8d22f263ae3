package com.zenmetix.android.feature.wallet.offers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zenmetix.android.analytics.helper.wallet.OffersV2AnalyticsHelper
import com.zenmetix.android.aux_account.data.repository.CommunicationRepository
import com.zenmetix.android.aux_account.remote.model.response.SubscriptionType
import com.zenmetix.android.aux_wallet.data.remote.repository.OffersRepository
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OffersUIModel
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.core.dagger.presentation.ViewModelStateFactory
import com.zenmetix.android.core.devlytics.EntryPointAttribute
import com.zenmetix.android.R
import com.zenmetix.android.core.helper.UserManager
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.model.StepUpCancelException
import com.zenmetix.android.core.remote.model.UnauthorizedException
import com.zenmetix.android.core.remote.model.UserForbidden
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import com.zenmetix.android.feature.wallet.common.delegate.ApiResponseHandler
import com.zenmetix.android.feature.wallet.offers.data.OffersV2UiEvent
import com.zenmetix.android.feature.wallet.offers.paging.OffersV2PagingSource
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiEvent
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerType
import com.zenmetix.android.feature.wallet.offers.uimodel.OfferBannerUiState
import com.zenmetix.android.feature.wallet.offers.uimodel.SmsAndEmailSubscriptionStatus
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class OffersV2ViewModel(
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val identityRepository: IdentityRepository,
    private val communicationRepository: CommunicationRepository,
    private val offersRepository: OffersRepository
) : ViewModel(), ApiResponseHandler<OffersUIModel> by OfferListResponseHandler() {

    /**
     * The first load and each following page use the same size, so every request asks for 10
     * offers.
     */
    val offersPagingData: Flow<PagingData<OfferUIModel>> = Pager(
        config = PagingConfig(
            pageSize = PAGINATION_PAGE_SIZE,
            initialLoadSize = PAGINATION_PAGE_SIZE
        ),
        pagingSourceFactory = {
            OffersV2PagingSource(
                repository = offersRepository,
                onApiException = ::onOffersRepositoryLoadException,
                pageLimit = PAGINATION_PAGE_SIZE,
                entryPointAttribute = EntryPointAttribute.WALLET
            )
        }
    ).flow

    private val navigationEventFlow = MutableSharedFlow<OfferNavigationEvent>()
    val navigationEvents = navigationEventFlow.asSharedFlow()

    private val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    private val smsAndEmailStatusState = MutableStateFlow(SmsAndEmailSubscriptionStatus())

    val offerBannerStates: Flow<List<OfferBannerUiState>> = smsAndEmailStatusState.map {
        // Equivalent to smsSubscribed || emailSubscribed, so the get-notified banner stays visible
        // while either channel counts as subscribed, and only hides once both are false.
        val showBannerGetNotified = !(!it.smsSubscribed && !it.emailSubscribed)

        listOfNotNull(
            OfferBannerUiState(
                title = R.string.offerV2_banner_title_deals,
                description = R.string.offerV2_banner_description_deals,
                actionMessage = R.string.offerV2_banner_action_message_deals,
                type = OfferBannerType.DEALS_OF_DAY
            ),
            if (showBannerGetNotified) {
                OfferBannerUiState(
                    title = R.string.offerV2_banner_title_notifications,
                    description = R.string.offerV2_banner_description_notifications,
                    actionMessage = if (UserManager.isProUser())
                        R.string.new_offersV2__get_notified_banner_update_preferences else R.string.update_preferences,
                    imageRes = R.drawable.ic_offer_banner_message,
                    type = OfferBannerType.GET_NOTIFIED
                )
            } else {
                null
            })
    }

    /**
     * Falls back to an empty taxonomy when the saved state carries none, so "offers" is always
     * appended in init.
     */
    val pageTaxonomy: PageTaxonomy = savedStateHandle.get<PageTaxonomy>("pageTaxonomy") ?: PageTaxonomy()

    init {
        // Runs once per ViewModel instance, so the page view is tracked once per screen instance,
        // not on every recomposition or rotation.
        pageTaxonomy.add("offers")
        OffersV2AnalyticsHelper.trackOffersListPage(
            userId = identityRepository.getUserId(),
            i18nTaxonomy = pageTaxonomy.toList()
        )
    }

    fun getEmailAndSmsSubscription() {
        viewModelScope.launch(ioDispatcher) {
            loadingState.update { true }
            // supervisorScope keeps one failing lookup from cancelling the other, so each can
            // still update its half of the status.
            supervisorScope {
                listOf(
                    async { getEmailSubscriptionsList() },
                    async { getSMSSubscriptionsInfo() }
                ).awaitAll()
            }
            // The flag is cleared only after both lookups finish; an exception rethrown by
            // awaitAll would skip this line and leave loading set to true.
            loadingState.update { false }
        }
    }

    private suspend fun getEmailSubscriptionsList() {
        when (val response = communicationRepository.getEmailSubscriptions(identityRepository.getUserId())) {
            is Success -> {
                // Both lookups run concurrently and write the same state; update with copy changes
                // only one field atomically, so neither result overwrites the other.
                smsAndEmailStatusState.update {
                    it.copy(
                        emailSubscribed = response.data.any { subscription ->
                            subscription != null && subscription.isOptedIn()
                                    && if (UserManager.isProUser()) {
                                // Pro users are judged only by the pro email and pro behavioral
                                // types; all other users by the four consumer types.
                                subscription.subscriptionType in listOf(
                                    SubscriptionType.opt_lowes_for_pros_email,
                                    SubscriptionType.opt_lfp_behavioral
                                )
                            } else {
                                subscription.subscriptionType in listOf(
                                    SubscriptionType.opt_diy_rewards,
                                    SubscriptionType.opt_behavioral,
                                    SubscriptionType.opt_promo_email,
                                    SubscriptionType.opt_dotd
                                )
                            }
                        }
                    )
                }
            }

            else -> {
                // A failed or non-Success email lookup counts as subscribed, so an error keeps the
                // get-notified banner visible instead of hiding it.
                smsAndEmailStatusState.update { it.copy(emailSubscribed = true) }
            }
        }
    }

    private suspend fun getSMSSubscriptionsInfo() {
        when (val response =
            communicationRepository.getSmsSubscriptions(identityRepository.getUserId())) {
            is Success -> {
                smsAndEmailStatusState.update {
                    it.copy(
                        smsSubscribed = response.data?.preferences?.firstOrNull()?.value.toString() == "0"
                    )
                }
            }

            else -> smsAndEmailStatusState.update { it.copy(smsSubscribed = true) }
        }
    }

    /** The screen's events: an offer's details, the deals of the day, a banner's click. */
    fun onEvent(event: OffersV2UiEvent) {
        when (event) {
            is OffersV2UiEvent.NavigateToOfferDetails ->
                event.offerUiModel?.let { updateNavigationEvent(OfferNavigationEvent.NavigateToOfferDetails(pageTaxonomy, it)) }
            OffersV2UiEvent.NavigateToDealsOfDay -> updateNavigationEvent(OfferNavigationEvent.NavigateToDealsOfDay(DEALS_OF_DAY))
            OffersV2UiEvent.TermsAndConditionsClicked -> Unit
            is OffersV2UiEvent.OnBannerEvent ->
                if ((event.bannerEvent as OfferBannerUiEvent.OnBannerClick).type == OfferBannerType.DEALS_OF_DAY) onEvent(OffersV2UiEvent.NavigateToDealsOfDay)
                else updateNavigationEvent(OfferNavigationEvent.NavigateToCommunication)
        }
    }

    fun updateNavigationEvent(event: OfferNavigationEvent) {
        // emit suspends until subscribers collect it; since the shared flow has no replay, an
        // event sent with no collector is not delivered later.
        viewModelScope.launch { navigationEventFlow.emit(event) }
    }

    private fun onOffersRepositoryLoadException(throwable: Throwable) {
        // Only sign-in and step-up failures navigate; any other throwable is ignored by this
        // handler.
        when (throwable) {
            is UserForbidden, is UnauthorizedException -> {
                updateNavigationEvent(OfferNavigationEvent.NavigateToSignIn)
            }

            is StepUpCancelException -> {
                updateNavigationEvent(OfferNavigationEvent.NavigateToWallet)
            }
        }
    }

    sealed class OfferNavigationEvent {
        data class NavigateToOfferDetails(
            val pageTaxonomy: PageTaxonomy,
            val offerUiModel: OfferUIModel
        ) : OfferNavigationEvent()

        data class NavigateToDealsOfDay(val uri: String) : OfferNavigationEvent()
        object NavigateToCommunication : OfferNavigationEvent()
        object NavigateToWallet : OfferNavigationEvent()
        object NavigateToSignIn : OfferNavigationEvent()
    }

    class OffersV2ViewModelFactory @Inject constructor(
        @Named("IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
        private val identityRepository: IdentityRepository,
        private val communicationRepository: CommunicationRepository,
        private val offerRepository: OffersRepository
    ) : ViewModelStateFactory<OffersV2ViewModel> {

        /**
         * Returns a ViewModel built from the saved state handle so that pageTaxonomy can be
         * restored from it.
         */
        override fun create(handle: SavedStateHandle): ViewModel {
            return OffersV2ViewModel(
                handle,
                ioDispatcher,
                identityRepository,
                communicationRepository,
                offerRepository
            )
        }
    }

    companion object {
        private const val PAGINATION_PAGE_SIZE = 10
        private const val DEALS_OF_DAY = "dotd"
    }
}
